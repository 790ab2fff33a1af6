/*
 * Stores and reads per-download values in the DownloadTask's own tag map, one integer key per
 * value. Each getter returns a default (empty string, 0 or null) when the task is null or the tag
 * is unset. The savers need a non-null task. clearProceedTask drops the progress and info tags but
 * keeps priority, task id and task model.
 */
package com.chen.heifeng.ewuyou.download.utils;

import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.liulishuo.okdownload.DownloadTask;

public class TagUtils {
    /**
     * Keys into the task's tag map, and each must stay distinct. Each key holds one type: status
     * and name as String, offset, total and id as Long, priority as Integer, and info and model as
     * objects.
     */
    public static final int KEY_STATUS = 0;
    public static final int KEY_OFFSET = 1;
    public static final int KEY_TOTAL = 2;
    public static final int KEY_TASK_NAME = 3;
    public static final int KEY_PRIORITY = 4;
    public static final int KEY_TASK_INFO = 5;
    public static final int KEY_TASK_ID = 6;
    public static final int KEY_TASK_MODEL = 7;

    /**
     * 保存状态
     *
     * @param downloadTask
     * @param status
     */
    public static void saveStatus(DownloadTask downloadTask, String status) {
        // Overwrites any status saved before under the same key; a null task throws
        // NullPointerException.
        downloadTask.addTag(KEY_STATUS, status);
    }

    /**
     * 获取状态
     *
     * @param downloadTask
     * @return
     */
    public static String getStatus(DownloadTask downloadTask) {
        if (downloadTask == null) return "";
        Object tag = downloadTask.getTag(KEY_STATUS);
        // The cast fails with ClassCastException if something other than a String was stored under
        // this key.
        return tag == null ? "" : (String) tag;
    }

    public static void saveTaskModel(DownloadTask downloadTask, ModelTasksManager modelTasksManager) {
        downloadTask.addTag(KEY_TASK_MODEL, modelTasksManager);
    }

    public static ModelTasksManager getTaskModel(DownloadTask downloadTask) {
        if (downloadTask == null) return null;
        Object tag = downloadTask.getTag(KEY_TASK_MODEL);
        // Returns the same object that was passed to saveTaskModel, or null if none was saved.
        return tag == null ? null : (ModelTasksManager) tag;
    }

    /**
     * 保存已经下载的大小
     *
     * @param downloadTask
     * @param offset
     */
    public static void saveOffset(DownloadTask downloadTask, long offset) {
        // The long is boxed to Long here, which is the type getOffset unboxes on read.
        downloadTask.addTag(KEY_OFFSET, offset);
    }

    /**
     * 获取已经下载的大小
     *
     * @param downloadTask
     * @return
     */
    public static long getOffset(DownloadTask downloadTask) {
        if (downloadTask == null) return 0;
        Object tag = downloadTask.getTag(KEY_OFFSET);
        // Casting the Object to long needs a Long in the tag; the 0 default also covers offsets
        // never saved.
        return tag == null ? 0 : (long) tag;
    }

    /**
     * 保存文件总大小
     *
     * @param downloadTask
     * @param total
     */
    public static void saveTotal(DownloadTask downloadTask, long total) {
        downloadTask.addTag(KEY_TOTAL, total);
    }

    /**
     * 获取文件总大小
     *
     * @param downloadTask
     * @return
     */
    public static long getTotal(DownloadTask downloadTask) {
        if (downloadTask == null) return 0;
        Object tag = downloadTask.getTag(KEY_TOTAL);
        // A total of 0 comes back both for a length never saved and for a null task.
        return tag == null ? 0 : (long) tag;
    }

    /**
     * 保存任务信息
     *
     * @param downloadTask
     * @param taskInfo
     */
    public static void saveTaskInfo(DownloadTask downloadTask, CourseDetailsBean.DataBean.AudioListBean taskInfo) {
        downloadTask.addTag(KEY_TASK_INFO, taskInfo);
    }

    /**
     * 获取任务信息
     *
     * @param downloadTask
     * @return
     */
    public static CourseDetailsBean.DataBean.AudioListBean getTaskInfo(DownloadTask downloadTask) {
        if (downloadTask == null) return null;
        Object tag = downloadTask.getTag(KEY_TASK_INFO);
        // Returns the audio item that TaskUtils.createTaskByUrl attaches to each task it builds.
        return tag == null ? null : (CourseDetailsBean.DataBean.AudioListBean) tag;
    }

    /**
     * 保存任务Id
     *
     * @param downloadTask
     * @param taskId
     */
    public static void saveTaskId(DownloadTask downloadTask, long taskId) {
        downloadTask.addTag(KEY_TASK_ID, taskId);
    }

    /**
     * 获取返回后的任务Id
     *
     * @param downloadTask
     * @return
     */
    public static long getTaskId(DownloadTask downloadTask) {
        if (downloadTask == null) return 0;
        Object tag = downloadTask.getTag(KEY_TASK_ID);
        // 0 here means no id was saved or the task was null.
        return tag == null ? 0 : (long) tag;
    }

    /**
     * 保存任务名称
     *
     * @param downloadTask
     * @param taskName
     */
    public static void saveTaskName(DownloadTask downloadTask, String taskName) {
        downloadTask.addTag(KEY_TASK_NAME, taskName);
    }

    /**
     * 获取任务名称
     *
     * @param downloadTask
     * @return
     */
    public static String getTaskName(DownloadTask downloadTask) {
        if (downloadTask == null) return "";
        Object tag = downloadTask.getTag(KEY_TASK_NAME);
        // Falls back to an empty string so callers can show the name without a null check.
        return tag == null ? "" : (String) tag;
    }

    /**
     * 保存优先级
     *
     * @param downloadTask
     * @param priority
     */
    public static void savePriority(DownloadTask downloadTask, int priority) {
        // The int is boxed to Integer, matching the (int) cast in getPriority.
        downloadTask.addTag(KEY_PRIORITY, priority);
    }

    /**
     * 获取优先级
     *
     * @param downloadTask
     * @return
     */
    public static int getPriority(DownloadTask downloadTask) {
        if (downloadTask == null) return 0;
        Object priority = downloadTask.getTag(KEY_PRIORITY);
        return priority == null ? 0 : (int) priority;
    }

    /**
     * 清除下载队列的相关信息
     *
     * @param downloadTask
     */
    public static void clearProceedTask(DownloadTask downloadTask) {
        // Removes status, offset, total, info and name; priority, task id and task model stay
        // attached to the task.
        downloadTask.removeTag(KEY_STATUS);
        downloadTask.removeTag(KEY_OFFSET);
        downloadTask.removeTag(KEY_TOTAL);
        downloadTask.removeTag(KEY_OFFSET);
        downloadTask.removeTag(KEY_TASK_INFO);
        downloadTask.removeTag(KEY_TASK_NAME);
    }
}
