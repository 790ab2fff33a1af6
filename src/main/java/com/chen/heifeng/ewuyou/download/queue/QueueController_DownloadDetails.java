/*
 * Drives the download details list of one course. Each stored download record gets an okdownload
 * task, and each row either shows download progress with start and pause or, once its file is
 * complete, plays the file through AudioDownloadControl. initTasks must run before bind, which
 * looks tasks up by row position. Records loaded from DBManager in the constructor decide at bind
 * time whether a row resumes, shows as finished or offers to continue. holderMap remembers the
 * holder bound at each position, so starting playback on one row can reset the play icon of the
 * others.
 */
package com.chen.heifeng.ewuyou.download.queue;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_DownloadDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.download.listener.QueueListener_DownloadDetails;
import com.chen.heifeng.ewuyou.download.utils.TagUtils;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioDownloadControl;
import com.chen.heifeng.ewuyou.utils.player.listener.AudioControlListener;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class QueueController_DownloadDetails {
    final String TAG = QueueController_DownloadDetails.class.getSimpleName();
    private long courseId;
    private boolean needBuy = false;
    private Map<Long, ModelTasksManager> tasksManagerMap;
    /**
     * Last holder bound for each row position; the play handler reads it to reset the other
     * finished rows.
     */
    private Map<Integer, QueueAdapter_DownloadDetails.QueueViewHolder> holderMap = new HashMap<>();
    private List<DownloadTask> taskList = new ArrayList<>();
    private QueueListener_DownloadDetails listener;
    private File queueDir;


    public QueueController_DownloadDetails(long courseId) {
        this.courseId = courseId;
        listener = new QueueListener_DownloadDetails(courseId);
        tasksManagerMap =  DBManager.getImpl().getDownloadTaskByCourseId_map(courseId);
        queueDir = new File(TaskUtils.getParentPath(this.courseId));
    }

    /**
     * A null list is ignored. Records with an empty URL get no task, so the positions passed to
     * bind must count only records that have a URL. Each task also carries its record through
     * TagUtils.
     */
    public void initTasks(List<ModelTasksManager> modelList) {
        if(modelList == null){
            return;
        }
        for (ModelTasksManager model : modelList) {
            String url = model.getUrl();
            if (!TextUtils.isEmpty(url)) {
                DownloadTask task = new DownloadTask.Builder(url,
                        queueDir)
                        .setFilename(TaskUtils.getTaskFileName(url))
                        .setMinIntervalMillisCallbackProcess(200)
                        .setPassIfAlreadyCompleted(false)
                        .setPriority(10)
                        .build();
                taskList.add(task);
                TagUtils.saveTaskName(task, TaskUtils.getTaskFileName(url));
                TagUtils.saveTaskModel(task, model);
            }
        }
        Log.d(TAG, "launch_app_count >> " + BaseApp.getInstance().getCUR_LAUNCH_COUNT());
    }

    public void bind(final QueueAdapter_DownloadDetails.QueueViewHolder holder, final int position, ModelTasksManager taskModel) {

        // position indexes taskList directly, so it must match the order in which initTasks added
        // the tasks.
        final DownloadTask task = taskList.get(position);
        listener.bind(task, holder);

        // A later bind at the same position replaces the holder stored for it.
        holderMap.put(position,holder);

        // 如果数据库存在这条记录，则显示如下视图
        ModelTasksManager tasksManagerModel = tasksManagerMap.get(taskModel.getId());

        if (tasksManagerModel != null) {

            // A resumable record is enqueued right away, and the row shows the downloading icon
            // and status text.
            if (TaskUtils.isContinueDownload(tasksManagerModel)) {
                task.enqueue(listener);
                holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_down);
                LogUtils.e(TAG, " >> 下载中");
                holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._4fd7b2));
                holder.mTvTaskStatus.setText("下载中");
            } else {

                LogUtils.e(TAG, " >> 下载 >>");

                String url = taskModel.getUrl();
                // A completed file hides the progress ring and shows the play icon. The icon id is
                // also stored as the view's tag, because getImageResourceId reads the play state
                // back from that tag. The record is saved with status 1.
                if(StatusUtil.isCompleted(url, queueDir.getPath(), TaskUtils.getTaskFileName(url))) {
                    // 下载完成
                    LogUtils.e(TAG, " >> 下载完成");
                    holder.mDpgTask.setProgress(holder.mDpgTask.getMax());
                    holder.mDpgTask.setVisibility(View.GONE);
                    holder.mIvAudioPlayStatus.setVisibility(View.VISIBLE);
                    holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._e2ac69));
                    holder.mTvTaskStatus.setText("");
                    holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                    holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                    DBManager.getImpl().updateTaskStatus(taskModel.getId(), 1);
                } else {

                    // A record that is neither resumable nor complete makes the row offer to
                    // continue, which the click handler below treats as a start.
                    holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_go_on);
                    holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._698ee2));
                    holder.mTvTaskStatus.setText("继续下载");
                }


            }
        }

        // 点击按钮，开始或者暂停下载
        holder.mCivTaskCover.setOnClickListener(v -> {
            // Clicks land on the cover image, but the state is read from mDpgTask's icon id: the
            // go-on icon starts a download, the down icon pauses it, and any other icon does
            // nothing.
            LogUtils.e(TAG, "mDpgTask.click()");
            if (!DataUtils.isLogin()){
                ToastUtils.show("请先登录");
                return;
            }
            if (needBuy){
                ToastUtils.show("请购买课程");
                return;
            }
            if (holder.mDpgTask.getAttributeResourceId() == R.mipmap.ic_download_details_go_on) {
                LogUtils.e(TAG, "mDpgTask.click() >> ic_task_continue_to_save");
                // A new record with status 0 and the current launch count goes into the map and
                // replaces any earlier entry for this id.
                ModelTasksManager model = new ModelTasksManager();
                model.setId(taskModel.getId());
                model.setC_id(courseId);

                model.setName(taskModel.getName());
                model.setUrl(taskModel.getUrl());
                model.setPath(TaskUtils.getTaskPath(courseId,taskModel.getUrl()));
                model.setStatus(0);
                model.setCount(BaseApp.getInstance().getCUR_LAUNCH_COUNT());
                // The course folder is made first: okdownload fails a task that finds another one making it.
                queueDir.mkdirs();
                task.enqueue(listener);

                tasksManagerMap.put(taskModel.getId(), model);

            } else if (holder.mDpgTask.getAttributeResourceId() == R.mipmap.ic_download_details_down) {
                LogUtils.e(TAG, "mDpgTask.click() >> ic_task_pause_to_save");
                // Pausing updates the row here instead of waiting for a callback: the ring turns
                // to the paused colour and the go-on icon, so a second click resumes the download.
                task.cancel();

                holder.mDpgTask.setFinishedStrokeColor(BaseApp.getInstance().getResources().getColor(R.color._3c4754));
                holder.mDpgTask.setAttributeResourceId(R.mipmap.ic_download_details_go_on);
                holder.mTvTaskStatus.setTextColor(BaseApp.getInstance().getResources().getColor(R.color._698ee2));
                holder.mTvTaskStatus.setText("继续下载");

                // A record for this id must be in the map, otherwise requireNonNull throws; only
                // the cached status changes to -1.
                Objects.requireNonNull(tasksManagerMap.get(taskModel.getId())).setStatus(-1);
            }
        });


        holder.itemView.setOnClickListener(v -> {

            // Playback is only possible once the progress ring is hidden, which happens only in
            // the completed branch of bind.
            if (holder.mDpgTask.getVisibility() != View.GONE) {
                // 显示了下载进度，则不能点击
                return;
            }

            switch (getImageResourceId(holder.mIvAudioPlayStatus)){
                case R.mipmap.ic_download_details_play:

                    // When a completed record's file is gone, the record is marked -1 in the
                    // database and the row is left unchanged.
                    if(!new File(taskModel.getPath()).exists()){
                        ToastUtils.show("文件已被删除");
                        DBManager.getImpl().updateTaskStatus(taskModel.getId(), -1);
                        return;
                    }
                    holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_stop_play);
                    holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_stop_play);

                    // Reads keys 0 up to holderMap.size() - 1. Every other finished row gets the
                    // play icon back and its status text cleared, so only this row shows the stop
                    // icon. Rows whose ring is still visible are not touched.
                    for (int i = 0; i < holderMap.size(); i++) {
                        QueueAdapter_DownloadDetails.QueueViewHolder queueViewHolder = holderMap.get(i);
                        if( queueViewHolder != null){
                            if( holder != queueViewHolder ){
                                if (queueViewHolder.mDpgTask.getVisibility() == View.GONE) {
                                    queueViewHolder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                                    queueViewHolder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                                    queueViewHolder.mTvTaskStatus.setText("");
                                }
                            }
                        }
                    }

                    // The player gets the file path and the row position, and each play click
                    // installs a new listener bound to this row's holder.
                    AudioDownloadControl.getInstance().onPrepare(taskModel.getPath(),position);
                    LogUtils.e(TAG,"path >> "+taskModel.getPath());
                    AudioDownloadControl.getInstance().setListener(new AudioControlListener() {
                        @Override
                        public void isPlay(int position,boolean isPlayStatus) {
                            LogUtils.e(TAG,"播放状态 >> position="+position+" >> "+isPlayStatus);
                            // When playback stops, the row goes back to the play icon, and the tag
                            // changes with it so the next click starts playback again.
                            if( !isPlayStatus ){
                                holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                                holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                            }
                        }

                        @Override
                        public void setDurationTimeString(int position,String durationTime) {

                        }

                        @Override
                        public void setDurationTime(int position,long durationTime) {
                        }

                        @Override
                        public void setCurPositionTime(int position,long curPositionTime) {
                        }

                        @Override
                        public void setBufferedPositionTime(int position,long bufferedPositionTime) {
                        }

                        @Override
                        public void setCurTimeString(int position, String curTimeString) {
                            // The time string from the player is shown behind the 已播至 prefix in
                            // the row's status text.
                            String timeStr = "已播至 " + curTimeString ;
                            holder.mTvTaskStatus.setText(timeStr);
                        }
                    });
                    break;
                case R.mipmap.ic_download_details_stop_play:
                    // Pauses the shared player and restores the play icon; the status text keeps
                    // the last played time.
                    AudioDownloadControl.getInstance().pause();
                    holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                    holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                    break;
            }




        });

    }

    /**
     * 根据tag获取当前图片的id
     */
    private int getImageResourceId(ImageView imageView){
        // Unboxes the view's tag, so a view that never got an Integer tag would throw here. bind
        // sets the tag at the same time it hides the ring, and the click handler checks the ring
        // first.
        return (int) imageView.getTag();
    }


    /**
     * Counts tasks, not records, because records without a URL get no task.
     */
    public int size() {
        return taskList == null ? 0 : taskList.size();
    }
}
