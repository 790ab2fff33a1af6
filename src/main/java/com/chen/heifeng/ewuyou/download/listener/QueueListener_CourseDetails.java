/*
 * Listens to OkDownload task callbacks for one course and mirrors each task's state into a bound
 * list row and the download database. An adapter calls bind to tie a row's view holder to a task
 * id. Every callback looks that holder up by task id and skips the view work when none is bound.
 * Each callback first hands a status string to TagUtils, along with the offsets for connected and
 * progress. taskStart then inserts the task into the database, and taskEnd writes its final status
 * and posts an IsDownloadingEvent with the count of tasks still at status 0.
 */
package com.chen.heifeng.ewuyou.download.listener;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_CourseDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.utils.ProgressUtil;
import com.chen.heifeng.ewuyou.download.utils.TagUtils;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.event.IsDownloadingEvent;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 下载队列监听器
 * detail: 下载文件的状态及文件下载进度的更新，都需要在 SparseArray-Integer> 数值中绑定对应 任务 ID 的 ViewHolder
 */
public class QueueListener_CourseDetails extends DownloadListener1 {

    private final String TAG = QueueListener_CourseDetails.class.getSimpleName();

    /**
     * Course the tasks belong to; it is used to build each task's path and is stored with the
     * task's database record in taskStart.
     */
    private long courseId;

    /**
     * Maps a task id to the row holder showing that task; bind keeps at most one entry per holder.
     */
    private SparseArray<QueueAdapter_CourseDetails.QueueViewHolder> holderMap = new SparseArray<>();

    public QueueListener_CourseDetails(long courseId) {
        this.courseId = courseId;
    }

    /**
     * Drops the holder's old entry by identity, then lets put replace whatever holder the task id
     * had. For example, holder H showing task 5 and recycled for task 7 leaves only 7→H, so later
     * callbacks for task 5 find no holder and touch no view. The break is needed because removeAt
     * shifts the later indexes.
     */
    public void bind(DownloadTask task, QueueAdapter_CourseDetails.QueueViewHolder holder) {
        int size = holderMap.size();
        for (int i = 0; i < size; i++) {
            if (holderMap.valueAt(i) == holder) {
                holderMap.removeAt(i);
                break;
            }
        }
        holderMap.put(task.getId(), holder);
    }

    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
        // The status is saved before the holder lookup, so it is kept even for tasks that no row
        // shows.
        TagUtils.saveStatus(task, "taskStart");
        QueueAdapter_CourseDetails.QueueViewHolder holder = holderMap.get(task.getId());
        // With no bound row only the view update is skipped; the task is still added to the
        // database.
        if (null != holder) {
            holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
            holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_pause_to_save);
        }

        //把开始下载的任务记入数据库
        CourseDetailsBean.DataBean.AudioListBean audioListBean = TagUtils.getTaskInfo(task);
        String taskPath = TaskUtils.getTaskPath(courseId, task.getUrl());
        DBManager.getImpl().addTask(task.getUrl(), taskPath, courseId, audioListBean);
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        TagUtils.saveStatus(task, "retry");
        QueueAdapter_CourseDetails.QueueViewHolder holder = holderMap.get(task.getId());
        if (null == holder) {
            return;
        }
        holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
        // Retry shows the continue icon, while taskStart and connected show the pause icon.
        holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_continue_to_save);


        Log.d(TAG, "{" + task.getUrl() + "} with: retry");
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        TagUtils.saveStatus(task, "connected");
        // Offset and total are saved before the holder check, so they are kept when no row is
        // bound; progress later saves only the offset.
        TagUtils.saveOffset(task, currentOffset);
        TagUtils.saveTotal(task, totalLength);
        QueueAdapter_CourseDetails.QueueViewHolder holder = holderMap.get(task.getId());
        if (null == holder) {
            return;
        }
        holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
        holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_pause_to_save);


        // Here the ring receives both offset and total length, while progress passes only the
        // offset.
        ProgressUtil.calcProgressToViewAndMark(holder.mDpgTask, currentOffset, totalLength);
        Log.d(TAG, "{" + task.getUrl() + "} with: connected");
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        TagUtils.saveStatus(task, "progress");
        TagUtils.saveOffset(task, currentOffset);
        QueueAdapter_CourseDetails.QueueViewHolder holder = holderMap.get(task.getId());

        if (null == holder) {
            return;
        }
        Log.d(TAG, "{" + task.getUrl() + "} with: progress");

        ProgressUtil.updateProgressToViewWithMark(holder.mDpgTask, currentOffset);
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
        // The cause's toString serves as both the saved status and the log text.
        String statusStr = cause.toString();
        TagUtils.saveStatus(task, statusStr);
        Log.d(TAG, "{" + task.getUrl() + "} end with: " + statusStr + ((realCause == null) ? "" : ", realCause: " + realCause.getMessage()));

        // The database status update and the IsDownloadingEvent below run whether or not a row is
        // bound.
        QueueAdapter_CourseDetails.QueueViewHolder holder = holderMap.get(task.getId());
        // COMPLETED fills the ring to its max. SAME_TASK_BUSY keeps the pause icon. Any other
        // cause shows continue. The database gets 1 for COMPLETED, nothing for SAME_TASK_BUSY (that
        // download still runs) and -1 otherwise, while the event counts the tasks still at
        // status 0.
        if (null == holder) {
            // No bound row, so there is no view to update.
        } else if (cause == EndCause.COMPLETED) {
            // Progress is forced to the ring's max, so a completed task shows a full ring whatever
            // the last progress value was.
            holder.mDpgTask.setProgress(holder.mDpgTask.getMax());
            holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._ffa300));
            holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_complete);

        } else if (cause == EndCause.SAME_TASK_BUSY) {
            holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
            holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_pause_to_save);

        } else {
            holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
            holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_task_continue_to_save);

        }

        //当下载成功和失败都会回调这个方法来保存任务下载状态
        if (cause != EndCause.SAME_TASK_BUSY) {
            // The bean from getTaskInfo is read without a null check, so it must be present here.
            // The database row is keyed by that bean's id, not by the OkDownload task id.
            DBManager.getImpl().updateTaskStatus(TagUtils.getTaskInfo(task).getId(), cause == EndCause.COMPLETED ? 1 : -1);
        }

        //下载状态结束后，list中下载状态为正在下载的数量
        //要求status==0的,也就是正在下载的任务
        //把数量规整后传回过去
        EventBus.getDefault().post(new IsDownloadingEvent(DBManager.getImpl().getAllTasksByStatus(0).size()));


    }
}
