/*
 * Follows OkDownload callbacks for one course on the download details screen and mirrors them into
 * bound rows, the download database and EventBus events. Rows are tied to task ids through bind
 * and looked up in holderMap on each callback, and the view work is skipped when no row is bound.
 * Each row also carries a status text. A completed task swaps its ring for a play button. After
 * updating the database, taskEnd posts sticky refresh events for lists 0 and 1. The task's
 * database id and name come from a ModelTasksManager read from the task through TagUtils.
 */
package com.chen.heifeng.ewuyou.download.listener;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_DownloadDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.download.utils.ProgressUtil;
import com.chen.heifeng.ewuyou.download.utils.TagUtils;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.event.IsDownloadingEvent;
import com.chen.heifeng.ewuyou.event.RefreshDownloadListEvent;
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
public class QueueListener_DownloadDetails extends DownloadListener1 {

    private final String TAG = QueueListener_DownloadDetails.class.getSimpleName();

    private long courseId;

    /**
     * Maps a task id to its row holder; bind keeps one entry per holder, so a recycled row follows
     * only the task it was bound to last.
     */
    private SparseArray<QueueAdapter_DownloadDetails.QueueViewHolder> holderMap = new SparseArray<>();

    public QueueListener_DownloadDetails(long courseId) {
        this.courseId = courseId;
    }

    /**
     * Removes the holder's earlier entry by identity, then binds it to this task id, replacing any
     * holder that id had. The break stops the loop once removeAt has shifted the later indexes.
     */
    public void bind(DownloadTask task, QueueAdapter_DownloadDetails.QueueViewHolder holder) {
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
        TagUtils.saveStatus(task, "taskStart");
        //把开始下载的任务记入数据库
        ModelTasksManager modelTasksManager = TagUtils.getTaskModel(task);
        String taskPath = TaskUtils.getTaskPath(courseId, task.getUrl());
        // The record takes its id and name from the task's ModelTasksManager, which is read
        // without a check and so must be present at start.
        DBManager.getImpl().addTask(task.getUrl(), taskPath, courseId, modelTasksManager.getId(), modelTasksManager.getName());
        QueueAdapter_DownloadDetails.QueueViewHolder holder = holderMap.get(task.getId());
        // With no bound row this returns after the database insert, so only the row update is
        // skipped.
        if (null == holder) {
            return;
        }


        holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
        holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_down);

        holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._4fd7b2));
        // The ring and the status text are set together, so the row reads 下载中 as soon as the task
        // starts.
        holder.mTvTaskStatus.setText("下载中");

        Log.d(TAG, "{" + task.getUrl() + "} with: taskStart");
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
        TagUtils.saveStatus(task, "retry");
        QueueAdapter_DownloadDetails.QueueViewHolder holder = holderMap.get(task.getId());
        if (null == holder) {
            return;
        }
        holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
        // Retry shows the same go-on icon as a failed end, but it leaves the status text
        // unchanged.
        holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_go_on);

        Log.d(TAG, "{" + task.getUrl() + "} with: retry");
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
        TagUtils.saveStatus(task, "connected");
        TagUtils.saveOffset(task, currentOffset);
        // These are stored before the holder check, so tasks without a row still keep their offset
        // and total.
        TagUtils.saveTotal(task, totalLength);
        QueueAdapter_DownloadDetails.QueueViewHolder holder = holderMap.get(task.getId());
        if (null == holder) {
            return;
        }
        holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
        holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_down);

        ProgressUtil.calcProgressToViewAndMark(holder.mDpgTask, currentOffset, totalLength);
        Log.d(TAG, "{" + task.getUrl() + "} with: connected");
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        TagUtils.saveStatus(task, "progress");
        TagUtils.saveOffset(task, currentOffset);
        QueueAdapter_DownloadDetails.QueueViewHolder holder = holderMap.get(task.getId());

        // Logs on every progress callback whether a row is bound, before the early return.
        Log.d(TAG, "progress >> (null == holder)?" + (null == holder));

        if (null == holder) {
            return;
        }
        Log.d(TAG, "{" + task.getUrl() + "} with: progress");

        // Only the offset is passed here; the total length reached the ring in connected.
        ProgressUtil.updateProgressToViewWithMark(holder.mDpgTask, currentOffset);
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
        String statusStr = cause.toString();
        TagUtils.saveStatus(task, statusStr);
        Log.d(TAG, "{" + task.getUrl() + "} end with: " + statusStr + ((realCause == null) ? "" : ", realCause: " + realCause.getMessage()));

        // With no bound row only the row update is skipped; the database update and events still
        // run.
        QueueAdapter_DownloadDetails.QueueViewHolder holder = holderMap.get(task.getId());
        if (null == holder) {
            // No bound row, so there is no view to update.
        } else if (cause.equals(EndCause.COMPLETED)) {//下载完成
            holder.mDpgTask.setProgress(holder.mDpgTask.getMax());
            // Progress is set to max before the ring is hidden, and the play button then takes the
            // ring's place in the row.
            holder.mDpgTask.setVisibility(View.GONE);
            holder.mIvAudioPlayStatus.setVisibility(View.VISIBLE);
            holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
            // The tag holds the same resource id as the image, so any code that reads the tag can
            // tell the play icon is showing.
            holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
            holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._e2ac69));
            holder.mTvTaskStatus.setText("");
        } else if (cause.equals(EndCause.SAME_TASK_BUSY)) {//下载中

            // A busy duplicate resets the ring to 0 but keeps the downloading icon and text.
            holder.mDpgTask.setProgress(0);

            holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
            holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_down);

            holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._4fd7b2));
            holder.mTvTaskStatus.setText("下载中");

        } else {
            Log.e(TAG, "下载失败 >> " + statusStr);
            //当是其他状态的时候，是失败
            holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
            holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_go_on);

            holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._698ee2));
            // On failure the progress is left as it was, and the status text offers 继续下载.
            holder.mTvTaskStatus.setText("继续下载");
        }


        // With no task model, this returns before the database update and all three events, so
        // none of them is posted.
        if (null == TagUtils.getTaskModel(task)) {
            return;
        }
        //当下载成功和失败都会回调这个方法来保存任务下载状态
        if (cause != EndCause.SAME_TASK_BUSY) {
            // COMPLETED writes 1, and any other non-busy cause writes -1. This runs before the
            // count query below, so with two tasks at 0, one failing and set to -1 leaves the
            // event carrying 1.
            DBManager.getImpl().updateTaskStatus(TagUtils.getTaskModel(task).getId(), cause == EndCause.COMPLETED ? 1 : -1);
        }


        //下载状态结束后，list中下载状态为正在下载的数量
        //要求status==0的,也就是正在下载的任务
        //把数量规整后传回过去
        EventBus.getDefault().post(new IsDownloadingEvent(DBManager.getImpl().getAllTasksByStatus(0).size()));
        // Posted sticky, so a list subscriber that registers after this post still receives a
        // refresh.
        EventBus.getDefault().postSticky(new RefreshDownloadListEvent(0));
        // EventBus keeps one sticky event per class, so this post replaces the
        // RefreshDownloadListEvent(0) in the sticky cache. Subscribers registered now receive both
        // events, while later ones receive only this one.
        EventBus.getDefault().postSticky(new RefreshDownloadListEvent(1));


    }
}
