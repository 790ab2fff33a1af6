/*
 * Builds one okdownload task per audio URL of a course and wires each task to a row of the course
 * details list. initTasks must run before bind, because bind reads tasks from taskList by each
 * audio's playPosi. Download records for the course are loaded once from DBManager into
 * tasksManagerMap. bind uses them to resume or show finished downloads, and its click handler adds
 * a record when a download starts and marks it -1 on pause. All tasks write into one course folder
 * and report to one shared listener.
 */
package com.chen.heifeng.ewuyou.download.queue;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_CourseDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.download.listener.QueueListener_CourseDetails;
import com.chen.heifeng.ewuyou.download.utils.TagUtils;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class QueueController {
    private final String TAG = QueueController.class.getSimpleName();
    private Context mContext;
    private long courseId;
    /**
     * When true, a click on the download ring only shows a purchase toast; it is set from outside
     * through setNeedBuy.
     */
    private boolean needBuy = false;
    private List<DownloadTask> taskList = new ArrayList<>();
    /**
     * Records keyed by audio id, loaded once in the constructor; bind and the click handler read
     * and update this in-memory map.
     */
    private Map<Long, ModelTasksManager> tasksManagerMap;
    private QueueListener_CourseDetails listener;

    /**
     * Guards addCourseDownloadCount so it fires on the first started download of this controller
     * instance only.
     */
    private boolean isHaveRecorded = false;
    private File queueDir;

    public QueueController(long courseId, Context mContext) {
        this.courseId = courseId;
        this.mContext = mContext;

        listener = new QueueListener_CourseDetails(courseId);

        tasksManagerMap = DBManager.getImpl().getDownloadTaskByCourseId_map(courseId);

        queueDir = new File(TaskUtils.getParentPath(this.courseId));
    }

    public void setNeedBuy(boolean needBuy) {
        this.needBuy = needBuy;
    }

    /**
     * Tasks are appended in list order and audios with empty URLs are skipped, so a task's index
     * counts only audios that have a URL: for URLs [a, "", b], task b sits at index 1. Calling
     * this twice appends a second set instead of replacing the first.
     */
    public void initTasks(List<CourseDetailsBean.DataBean.AudioListBean> audioList ){
        for (CourseDetailsBean.DataBean.AudioListBean audioListBean : audioList) {
            String url = audioListBean.getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Progress callbacks are throttled to at most one per 200 ms, and the file name
                // comes from TaskUtils.getTaskFileName, the same name bind later passes to
                // StatusUtil.isCompleted.
                DownloadTask task = new DownloadTask.Builder(url,
                        queueDir).setFilename(TaskUtils.getTaskFileName(url))
                        .setMinIntervalMillisCallbackProcess(200)
                        .setPassIfAlreadyCompleted(false)
                        .setPriority(10)
                        .build();
                taskList.add(task);
                TagUtils.saveTaskName(task, TaskUtils.getTaskFileName(url));
            }
        }
        Log.d(TAG, "launch_app_count >> " + BaseApp.getInstance().getCUR_LAUNCH_COUNT());
    }


    /**
     * params: 课程id
     * 该接口用于记录课程的下载次数！
     */
    private void addCourseDownloadCount(long courseId){
        // Counting is skipped for guests. The response and any error are ignored.
        if(!DataUtils.isLogin()){
            return;
        }
        Http.getInstance(mContext)
                .addDownloadCount(courseId)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .subscribe(bean -> {}, throwable -> {});
    }


    public void bind(final QueueAdapter_CourseDetails.QueueViewHolder holder, CourseDetailsBean.DataBean.AudioListBean audioListBean ) {
        // A playPosi of -1 leaves the row unbound: it gets no listener, tag or click handler. Any
        // other value indexes taskList directly, so it must follow the order initTasks used.
        final int playPosi = audioListBean.getPlayPosi();
        if( playPosi == -1 ){
            return;
        }

        final DownloadTask task = taskList.get(playPosi);
        listener.bind(task, holder);

        ModelTasksManager tasksManagerModel = tasksManagerMap.get(audioListBean.getId());

        if (tasksManagerModel != null) {
            // A stored record that TaskUtils.isContinueDownload accepts is enqueued at once, so an
            // interrupted download resumes as soon as its row is shown.
            if (TaskUtils.isContinueDownload(tasksManagerModel)) {
                task.enqueue(listener);

                holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_pause_to_save);
                Log.e(TAG+"_down", "bind "+playPosi+" >> 继续下载");
            } else {
                String url = audioListBean.getUrl();
                // Otherwise the file on disk decides: if okdownload reports it complete, the ring
                // is drawn full and the record is saved with status 1. A record that is neither
                // resumable nor complete leaves the ring as the listener set it.
                if(StatusUtil.isCompleted(url, queueDir.getPath(), TaskUtils.getTaskFileName(url))){
                    Log.e(TAG+"_down", "bind "+playPosi+" >> 下载完成");
                    holder.mDpgTask.setProgress(holder.mDpgTask.getMax());
                    holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_complete);
                    holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._ffa300));
                    DBManager.getImpl().updateTaskStatus(audioListBean.getId(), 1);
                }
            }
        }
        Log.d(TAG, "bind " + playPosi + " for " + (tasksManagerModel == null ? "空" : tasksManagerModel.toString()));

        TagUtils.saveTaskInfo(task, audioListBean);


        holder.mDpgTask.setOnClickListener(v -> {
            if (!DataUtils.isLogin()){
                ToastUtils.show("请先登录");
                return;
            }
            if (needBuy){
                ToastUtils.show("请购买课程");
                return;
            }
            // The ring's icon id doubles as the row state: the continue icon starts a download,
            // the pause icon cancels it, and any other icon ignores the click.
            if (holder.mDpgTask.getAttributeResourceId() == R.mipmap.ic_task_continue_to_save) {

                if( !isHaveRecorded ){
                    addCourseDownloadCount(courseId); // 只有在第一次点击下载的时候才调用这个接口！
                    isHaveRecorded = true;
                }

                // A fresh record with status 0 and the current launch count replaces any earlier
                // record for this audio in the map.
                ModelTasksManager model = new ModelTasksManager();
                model.setId(audioListBean.getId());
                model.setC_id(courseId);

                model.setName(audioListBean.getName());
                model.setUrl(audioListBean.getUrl());
                model.setPath(TaskUtils.getTaskPath(courseId,audioListBean.getUrl()));
                model.setStatus(0);
                model.setCount(BaseApp.getInstance().getCUR_LAUNCH_COUNT());
                // The course folder is made first: okdownload fails a task that finds another one making it.
                queueDir.mkdirs();
                task.enqueue(listener);

                tasksManagerMap.put(audioListBean.getId(), model);
            } else if (holder.mDpgTask.getAttributeResourceId() == R.mipmap.ic_task_pause_to_save) {
                // Pausing needs a record for this audio in the map; without one, requireNonNull
                // throws a NullPointerException. Only the cached record's status changes here.
                task.cancel();
                Objects.requireNonNull(tasksManagerMap.get(audioListBean.getId())).setStatus(-1);
            }

        });
    }




    /**
     * Counts the tasks built by initTasks, which can be fewer than the audios in the list.
     */
    public int size() {
        return taskList == null ? 0 : taskList.size();
    }
}
