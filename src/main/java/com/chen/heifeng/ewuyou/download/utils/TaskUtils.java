/*
 * Builds download tasks for course audio and the paths they use. Each file goes under external
 * storage at ewuyou/download/<courseId>/, named by the last URL segment. createTaskByUrl makes
 * that folder, builds the task and attaches the audio item through TagUtils. The other helpers
 * compute ring progress and test a stored ModelTasksManager record for resumable or finished
 * state.
 */
package com.chen.heifeng.ewuyou.download.utils;

import android.os.Environment;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;

public class TaskUtils {
    /*计算任务下载情况*/

    public static void calcProgressToView(DonutProgress donutProgress, long current, long total) {
        // With current 30, total 120 and max 100, the ring shows 25. A total of 0 (unknown length)
        // shows 0.
        donutProgress.setProgress(total == 0 ? 0 : (int) (((float) current / (float) total) * donutProgress.getMax()));
    }

    /*任务目录*/

    public static String getParentPath(long courseId) {
        return Environment.getExternalStorageDirectory().getPath() + "/ewuyou/download/" + courseId + "/";
    }

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/ewuyou/download/";
    }

    public static String getTaskPath(long courseId, String url) {
        String parent = Environment.getExternalStorageDirectory().getPath();
        // Only the text after the last '/' is kept, query string included. split drops trailing
        // empty segments, so "a/b/" yields "b".
        String[] splits = url.split("/");
        String taskFileName = splits[splits.length - 1];
        return parent + "/ewuyou/download/" + courseId + "/" + taskFileName;
    }

    /*获取任务名称*/

    public static String getTaskFileName(String url) {
        String[] splits = url.split("/");
        return splits[splits.length - 1];
    }

    /**
     * 创建需要下载的任务
     *
     * @param courseId      课程Id
     * @param audioListBean 任务信息
     * @return 任务
     */
    public static DownloadTask createTaskByUrl(long courseId, CourseDetailsBean.DataBean.AudioListBean audioListBean) {
        // A null audio item yields a null task, so callers must check the result.
        if (audioListBean == null) return null;
        String url = audioListBean.getUrl();
        // 这边需要根据不同<courseId>存放不同位置
        File courseDir = new File(getParentPath(courseId));
        if (!courseDir.exists()) {
            // mkdir creates only the last level, so it succeeds only when the download root
            // already exists.
            courseDir.mkdir();
        }

        String taskFileName = getTaskFileName(url);

        // Every task built here gets priority 10, a 200 ms minimum between progress callbacks, and
        // passIfAlreadyCompleted set to false.
        DownloadTask downloadTask = new DownloadTask.Builder(url, courseDir)
                .setFilename(taskFileName)
                .setMinIntervalMillisCallbackProcess(200) // 刷新时间间隔
                .setPassIfAlreadyCompleted(false) // 如果下载完成了，则根据策略判断，
                .setPriority(10)
                .build();
        // 保存任务信息
        TagUtils.saveTaskInfo(downloadTask, audioListBean);
        return downloadTask;
    }

    public static boolean isContinueDownload(ModelTasksManager modelTasksManager) {
        // True only for status 0 recorded during the current app launch, as counted by BaseApp.
        return (modelTasksManager.getStatus() == 0 &&
                modelTasksManager.getCount() == BaseApp.getInstance().getCUR_LAUNCH_COUNT());
    }

    public static boolean isTaskFinish(ModelTasksManager modelTasksManager) {
        return isTaskFinish(modelTasksManager.getStatus(), modelTasksManager.getPath());
    }

    public static boolean isTaskFinish(int statusCode, String path) {
        // A record with status 1 whose file has been deleted counts as not finished.
        return (statusCode == 1 && new File(path).exists());
    }

}
