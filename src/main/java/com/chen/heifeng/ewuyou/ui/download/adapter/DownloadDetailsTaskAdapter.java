/*
 * Binds each downloaded task of one course to a row showing the task name, the course cover, the
 * size of its file on disk and a play/stop icon. Tapping a row whose progress ring is hidden
 * toggles playback through the shared AudioDownloadControl singleton. The icon's drawable id is
 * mirrored in the view tag, so the click handler can read which state the row is in. The
 * singleton's current position decides which rows are reset to the play icon on bind, and starting
 * a different row asks for a full rebind so the other rows redraw against it.
 */
package com.chen.heifeng.ewuyou.ui.download.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.utils.DateCleanManager;
import com.chen.heifeng.ewuyou.utils.player.AudioDownloadControl;
import com.chen.heifeng.ewuyou.utils.player.listener.AudioControlListener;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public final class DownloadDetailsTaskAdapter extends BaseQuickAdapter<ModelTasksManager, DownloadDetailsTaskAdapter.MyHolder> {
    /**
     * Course the tasks belong to; its cover is loaded into every row, so all rows share one image.
     */
    private ModelCourseDetails courseDetails;

    public DownloadDetailsTaskAdapter(ModelCourseDetails courseDetails) {
        super(R.layout.item_rv_download_details_item);
        this.courseDetails = courseDetails;
    }

    @Override
    protected void convert(@NonNull MyHolder holder, ModelTasksManager item) {
        holder.mTvTaskTitle.setText(item.getName());
        Glide.with(getContext())
                .load(courseDetails.getCover_url())
                .placeholder(R.mipmap.default_avatar)
                .into(holder.mCivTaskCover);
        // Size comes from the real file length; a missing file shows the fixed text "0M" instead
        // of a formatted size.
        File file = new File(item.getPath());
        if (file.exists()) {
            holder.mTvTaskSize.setText(DateCleanManager.getFormatSize(file.length()));
        } else {
            holder.mTvTaskSize.setText("0M");
        }
        // Captured once at bind time; the click handler uses this value, while the listener
        // callbacks re-read the holder's live position.
        int adapterPosition = holder.getLayoutPosition();
        // Rows that are still downloading (ring visible) are left alone, and the row the singleton
        // marks as current keeps its stop icon and played-time text across rebinds.
        if (holder.mDpgTask.getVisibility() == View.GONE) {
            if (adapterPosition != AudioDownloadControl.getInstance().getPosition()) {
                holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                holder.mTvTaskStatus.setText("");
            }
        }
        // Clicks do nothing while the progress ring is visible, so only finished tasks can be
        // played.
        holder.itemView.setOnClickListener(v -> {
            if (holder.mDpgTask.getVisibility() == View.GONE) {
                // The tag, not the drawable, tells the two states apart; any other id falls to the
                // default branch and is ignored.
                switch (getImageResourceId(holder.mIvAudioPlayStatus)) {
                    case R.mipmap.ic_download_details_play:
                        holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_stop_play);
                        holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_stop_play);
                        // When another row was the active one, a full rebind lets the bind step
                        // above put the play icon back on rows that are no longer current.
                        if (adapterPosition != AudioDownloadControl.getInstance().getPosition()) {
                            notifyDataSetChanged();
                        }
                        AudioDownloadControl.getInstance().onPrepare(item.getPath(), adapterPosition);
                        // Only the time-string and play-state callbacks act; the duration and
                        // position callbacks are left empty.
                        AudioDownloadControl.getInstance().setListener(new AudioControlListener() {
                            @Override
                            public void setDurationTime(int position, long duration) {

                            }

                            @Override
                            public void setCurPositionTime(int position, long curPosition) {

                            }

                            @Override
                            public void setBufferedPositionTime(int position, long bufferedPosition) {

                            }

                            @Override
                            public void setDurationTimeString(int position, String durationTime) {

                            }

                            @Override
                            public void setCurTimeString(int position, String curTime) {
                                // The holder may have been recycled for another row, so the update
                                // is dropped unless its position still matches the reported one.
                                if (holder.getLayoutPosition() != position) return;
                                holder.mTvTaskStatus.setText("已播至 " + curTime);
                            }

                            @Override
                            public void isPlay(int position, boolean isPlay) {
                                // Playback stopping for this row resets its icon and tag to play;
                                // the played-time text stays as it was.
                                if (!isPlay && holder.getLayoutPosition() == position){
                                    holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                                    holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                                }
                            }
                        });
                        break;
                    case R.mipmap.ic_download_details_stop_play:
                        // Pauses the shared player and shows the play icon again, so the next tap
                        // goes through the start branch.
                        AudioDownloadControl.getInstance().pause();
                        holder.mIvAudioPlayStatus.setImageResource(R.mipmap.ic_download_details_play);
                        holder.mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    // The tag holds the id of the drawable currently shown
    private int getImageResourceId(ImageView iv) {
        // Unboxes the tag as an Integer; the holder constructor seeds it, so holders made there
        // never hold a null tag.
        return (int) iv.getTag();
    }

    /**
     * Counts tasks whose status equals 1; for statuses [1, 0, 1] it returns 2, and an empty list
     * gives 0.
     */
    public int getFinishCount() {
        int count = 0;
        List<ModelTasksManager> tasks = getData();
        for (ModelTasksManager task : tasks) {
            if (task.getStatus() == 1) count++;
        }
        return count;
    }

    /**
     * Looks up each child view once by id and seeds the play icon's tag, so the first tap on a row
     * starts playback.
     */
    public class MyHolder extends BaseViewHolder {
        private CircleImageView mCivTaskCover;
        private TextView mTvTaskTitle;
        private TextView mTvTaskSize;
        private DonutProgress mDpgTask;
        TextView mTvTaskStatus;
        ImageView mIvAudioPlayStatus;

        public MyHolder(View view) {
            super(view);
            mCivTaskCover = getView(R.id.civ_task_cover);
            mTvTaskTitle = getView(R.id.tv_task_title);
            mTvTaskSize = getView(R.id.tv_task_size);
            mDpgTask = getView(R.id.dpg_task);
            mTvTaskStatus = getView(R.id.tv_task_status);
            mIvAudioPlayStatus = getView(R.id.iv_play_status);
            mIvAudioPlayStatus.setTag(R.mipmap.ic_download_details_play);
        }
    }

}
