/*
 * Lists a course's tasks on the course details screen and highlights one row as the current one
 * (playPosi). Each row and its audio entry are handed to a QueueController built once from the
 * course id and context. setNewData also gives the controller the audio entries that have a play
 * index. The play flags and playPosi are separate state. Each setter redraws every row so the
 * highlight and the playing or paused icon follow the latest values. Tapping a row's share icon
 * posts a ShareChapterEvent with the chapter name on the default EventBus.
 */
package com.chen.heifeng.ewuyou.download.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.download.queue.QueueController;
import com.chen.heifeng.ewuyou.event.ShareChapterEvent;
import com.chen.heifeng.ewuyou.ui.course.model.CourseSelectTaskBean;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueueAdapter_CourseDetails extends BaseQuickAdapter<CourseSelectTaskBean, QueueAdapter_CourseDetails.QueueViewHolder> {
    /**
     * Layout position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any setter runs.
     */
    private int playPosi = 0;
    /**
     * The audio play index last matched by setPlayPosiByAudioPosi. It stays -1 until a match is
     * found.
     */
    private int audioPlayPosi = -1;
    private boolean isVideoPlay = false;
    private boolean isAudioPlay = false;
    private QueueController controller;
    private CourseDetailsBean.DataBean dataBean;
    private Context mContext;

    public QueueAdapter_CourseDetails(Context context, CourseDetailsBean.DataBean dataBean) {
        super(R.layout.item_rv_course_details_task);
        this.mContext = context;
        this.dataBean = dataBean;
        controller = new QueueController(dataBean.getId(), context);
    }

    public void setNeedBuy(boolean needBuy) {
        controller.setNeedBuy(needBuy);
    }

    @Override
    public void setNewData(@Nullable List<CourseSelectTaskBean> data) {
        List<CourseDetailsBean.DataBean.AudioListBean> list = new ArrayList<>();
        // A null list clears the rows but does not call initTasks, so the controller keeps the
        // tasks it had before.
        if (data == null) {
            super.setNewData(null);
            return;
        }
        for (CourseSelectTaskBean beanTemp : data) {
            // Rows whose audio entry has play index -1 are still shown but are not given to the
            // controller. Rows with indexes 0, -1 and 1 give it two tasks.
            if (beanTemp.getAudioListBean().getPlayPosi() != -1)
                list.add(beanTemp.getAudioListBean());
        }
        // The controller's tasks are replaced before the rows are rebound with the new data.
        controller.initTasks(list);
        super.setNewData(data);
    }

    public void setVideoPlay(boolean videoPlay) {
        isVideoPlay = videoPlay;
        notifyDataSetChanged();
    }

    public boolean isAudioPlay() {
        return isAudioPlay;
    }

    public boolean isVideoPlay() {
        return isVideoPlay;
    }

    public void setAudioPlay(boolean audioPlay) {
        isAudioPlay = audioPlay;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull QueueViewHolder helper, CourseSelectTaskBean bean) {
        // Runs before the styling below, so the progress visibility and time text set afterwards
        // are applied last.
        controller.bind(helper, bean.getAudioListBean());

        int position = helper.getLayoutPosition();
        // With no usable audio URL, the progress ring is hidden but keeps its space, and the
        // video's length is shown instead of the audio's.
        if (isUselessUrl(bean.getAudioListBean().getUrl())) {
            helper.mDpgTask.setVisibility(View.INVISIBLE);
            helper.mTvTaskTime.setText(bean.getVideoListBean().getTimes());
        } else {
            helper.mDpgTask.setVisibility(View.VISIBLE);
            helper.mTvTaskTime.setText(bean.getAudioListBean().getTimes());
        }

        int resBg, resColor, resStatus;
        if (position == playPosi) {
            resBg = R.drawable.bg_bofangzhong;
            resColor = R.color._e2ac69;
            // Either play flag being set shows the playing icon. Otherwise the highlighted row
            // shows the paused icon.
            resStatus = isVideoPlay || isAudioPlay ? R.mipmap.ic_playing : R.mipmap.ic_playing_pause;
            // This shared static value is updated only when the highlighted row is bound.
            AudioControl.CURRENT_MAX_TIME_STR = bean.getAudioListBean().getTimes();
        } else {
            resBg = R.drawable.bg_daibofang;
            resColor = R.color._a4a8ae;
            resStatus = R.mipmap.ic_play_nor;
        }
        helper.mLTimeBg.setBackgroundResource(resBg);
        helper.mTvTaskTime.setTextColor(mContext.getResources().getColor(resColor));
        helper.mIvTaskStatus.setImageResource(resStatus);

        String name = bean.getAudioListBean().getName();
        helper.mTvCourseTaskName.setText(name);
        helper.mIvShareChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShareChapterEvent(name));
            }
        });
    }

    /**
     * True for null, an empty string, or the fixed placeholder text.
     */
    private boolean isUselessUrl(String url) {
        return "暂无链接".equals(url) || TextUtils.isEmpty(url);
    }


    public int getPlayPosi() {
        return playPosi;
    }

    public void setPlayPosi(int playPosi) {
        this.playPosi = playPosi;
        notifyDataSetChanged();
    }

    public int getAudioPosi() {
        return audioPlayPosi;
    }
    /**
     * Highlights the first row whose audio play index equals the argument. For rows with indexes
     * -1, 0 and 1, passing 1 sets audioPlayPosi to 1 and playPosi to 2. If nothing matches,
     * neither value changes.
     */
    public void setPlayPosiByAudioPosi(int fromPlayPosi) {
        for (int i = 0; i < getData().size(); i++) {
            int audioBeanPlayPosi = getData().get(i).getAudioListBean().getPlayPosi();
            LogUtils.e("audioBeanPlayPosi >> " + audioBeanPlayPosi);
            if (audioBeanPlayPosi == fromPlayPosi) {
                audioPlayPosi = fromPlayPosi;
                setPlayPosi(i);
                break;
            }
        }
    }

    public class QueueViewHolder extends BaseViewHolder {
        public LinearLayout mLTimeBg;
        public ImageView mIvTaskStatus;
        public TextView mTvTaskTime;
        public TextView mTvCourseTaskName;
        public DonutProgress mDpgTask;
        public View mViewBline;
        public ImageView mIvShareChapter;

        public QueueViewHolder(@NonNull View itemView) {
            super(itemView);
            mLTimeBg = getView(R.id.l_time_bg);
            mIvTaskStatus = getView(R.id.iv_task_status);
            mTvTaskTime = getView(R.id.tv_task_time);
            mTvCourseTaskName = getView(R.id.tv_course_task_name);
            mDpgTask = getView(R.id.dpg_task);
            mViewBline = getView(R.id.view_bline);
            mIvShareChapter = getView(R.id.ivShareChapter);
        }
    }
}
