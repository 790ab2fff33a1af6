/*
 * Lists the download tasks of one downloaded course. Each row shows the task name, the course
 * cover and the size of the task's file on disk. Task state is bound by a
 * QueueController_DownloadDetails built from the course id, which also receives each new list.
 * After that binding, a row whose progress ring is gone and which is not AudioDownloadControl's
 * current position is reset to the plain play icon. getFinishCount counts tasks with status 1.
 */
package com.chen.heifeng.ewuyou.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.download.queue.QueueController_DownloadDetails;
import com.chen.heifeng.ewuyou.utils.DateCleanManager;
import com.chen.heifeng.ewuyou.utils.player.AudioDownloadControl;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class QueueAdapter_DownloadDetails extends BaseQuickAdapter<ModelTasksManager, QueueAdapter_DownloadDetails.QueueViewHolder> {
    private QueueController_DownloadDetails controller;
    private ModelCourseDetails courseDetails;

    public QueueAdapter_DownloadDetails(ModelCourseDetails courseDetails) {
        super(R.layout.item_rv_download_details_item);
        this.courseDetails = courseDetails;
        controller = new QueueController_DownloadDetails(courseDetails.getId());
    }

    @Override
    public void setNewData(@Nullable List<ModelTasksManager> data) {
        // The controller gets the same list, even when it is null, before the rows rebind.
        controller.initTasks(data);
        super.setNewData(data);
    }

    @Override
    protected void convert(@NonNull QueueViewHolder helper, ModelTasksManager item) {
        int position = helper.getLayoutPosition();
        helper.mTvTaskTitle.setText(item.getName());
        // Every row shows the same course cover, with the default avatar as a placeholder while it
        // loads.
        Glide.with(getContext()).load(courseDetails.getCover_url()).placeholder(R.mipmap.default_avatar).into(helper.mCivTaskCover);
        // Must run before the check below, which reads the progress ring visibility this binding
        // may change.
        controller.bind(helper, position, item);
        File file = new File(item.getPath());
        String s = "0M";
        // A missing file shows "0M". Otherwise the byte length is formatted, for example from
        // file.length().
        if (file.exists()) {
            s = DateCleanManager.getFormatSize(file.length());
        }
        helper.mTvTaskSize.setText(s);
        // Only idle rows, meaning the progress ring is gone and the row is not the current
        // playback position, are reset. The tag is kept equal to the icon resource shown.
        if (helper.mDpgTask.getVisibility() == View.GONE && position != AudioDownloadControl.getInstance().getPosition()) {
            helper.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
            helper.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
            helper.mTvTaskStatus.setText("");
        }
    }

    /**
     * Returns 0 for an empty list. Every task with status 1 adds one.
     */
    public int getFinishCount() {
        int finishCount = 0;
        for (ModelTasksManager tasksManager : getData()) {
            if (tasksManager.getStatus() == 1) {
                finishCount += 1;
            }
        }
        return finishCount;
    }

    public class QueueViewHolder extends BaseViewHolder {
        public CircleImageView mCivTaskCover;
        public TextView mTvTaskTitle;
        public TextView mTvTaskSize;
        public DonutProgress mDpgTask;
        public TextView mTvTaskStatus;
        public ImageView mIvAudioPlayStatus;

        public QueueViewHolder(View view) {
            super(view);
            mCivTaskCover = getView(R.id.civ_task_cover);
            mTvTaskTitle = getView(R.id.tv_task_title);
            mTvTaskSize = getView(R.id.tv_task_size);
            mDpgTask = getView(R.id.dpg_task);
            mTvTaskStatus = getView(R.id.tv_task_status);
            mIvAudioPlayStatus = getView(R.id.iv_play_status);
            // Starts the tag in step with the default play icon from the layout.
            mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
        }
    }

}
