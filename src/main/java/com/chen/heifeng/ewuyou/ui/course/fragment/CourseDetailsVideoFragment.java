/*
 * Plays one course video at a time in an embedded JzvdStd player and records viewing progress.
 * setVideoInfo switches videos, first posting a SaveHistoryEvent for the previous one. A handler
 * message then repeats every second to sample position and duration in seconds, mark completion
 * and, when full play is not allowed, stop at the preview limit. Starting playback pauses all
 * audio and flags the activity's task adapter, while a PauseVideoEvent from the bus pauses the
 * video.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.event.PauseAudioEvent;
import com.chen.heifeng.ewuyou.event.PauseVideoEvent;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.contract.CourseDetailsVideoFragmentContract;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsVideoFragmentPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_01;
import com.chen.heifeng.ewuyou.utils.player.AudioControl_02;
import com.chen.heifeng.ewuyou.utils.player.JZMediaExo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   课程视频
 */
public final class CourseDetailsVideoFragment extends MyFragment<CourseDetailsVideoFragmentPresenter, CourseDetailsActivity> implements CourseDetailsVideoFragmentContract.IView {


    @BindView(R.id.player_course)
    JzvdStd myJzvdStd;

    private boolean needBuy = false;
    /**
     * Message code for the one-second progress loop.
     */
    private static final int WHAT_VIDEO_LISTENER = 1001;

    /**
     * Whether the whole video may be played. When false, refreshCurPosition stops playback at the
     * preview limit. It is updated on every setVideoInfo call, even for the same video.
     */
    private boolean mCanPlay = true;

    /**
     * The handler runs on the thread that created the fragment. Only WHAT_VIDEO_LISTENER is
     * handled, and other messages return false so default handling applies.
     */
    private Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case WHAT_VIDEO_LISTENER:
                refreshCurPosition();
                return true;
            default:
                return false;
        }
    });
    /**
     * 0 means no video has been set yet, and setVideoInfo uses that to skip saving history on its
     * first call.
     */
    private long videoId = 0;
    /**
     * Holds the position and duration in whole seconds, truncated from milliseconds. isFinish is 1
     * only when the position equals the duration at a sample.
     */
    private long currentSecond = 0;
    private long fileSecond = 0;
    private long courseId = 0;
    private int isFinish = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_details_video;
    }

    public static CourseDetailsVideoFragment newInstance(boolean needBuy) {
        Bundle args = new Bundle();
        args.putBoolean("need_buy", needBuy);
        CourseDetailsVideoFragment fragment = new CourseDetailsVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            needBuy = getArguments().getBoolean("need_buy", false);
        }

        // The player calls these back. play marks video as playing and audio as stopped in the
        // shared task adapter, then pauses audio both directly and through the bus so listeners
        // elsewhere also stop.
        myJzvdStd.setOnEwuyouController(new Jzvd.OnEwuyouController() {
            @Override
            public void play() {
                getAttachActivity().getTaskAdapter().setVideoPlay(true);
                getAttachActivity().getTaskAdapter().setAudioPlay(false);
                AudioControl.pauseAll();
                EventBus.getDefault().post(new PauseAudioEvent());
            }

            @Override
            public void pause() {
                getAttachActivity().getTaskAdapter().setVideoPlay(false);
            }

            @Override
            public void openVip() {
                getAttachActivity().openVip();
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * For example, switching from video 5 to 8 posts history for 5 with its last sampled seconds,
     * then loads 8 and resets isFinish. A call with the current id only updates mCanPlay and
     * returns, so the player's own flag is not updated then. An empty url or unbound view switches
     * the id but loads nothing and starts no loop.
     */
    public void setVideoInfo(final long videoId, String url, String title, boolean canPlayAll) {
        this.mCanPlay = canPlayAll;
        if (videoId == this.videoId) {
            return;
        }
        if (this.videoId != 0) {
            EventBus.getDefault().post(new SaveHistoryEvent(courseId, this.videoId, isFinish, currentSecond, fileSecond));
        }
        isFinish = 0;
        this.videoId = videoId;
        // courseId is read when the video is set, so the history saved at the next switch uses the
        // course that was current then.
        courseId = getAttachActivity().getCourseId();
        if (null != myJzvdStd && !TextUtils.isEmpty(url)) {
            myJzvdStd.setUp(url, title, 0, JZMediaExo.class);
            myJzvdStd.setCanPlayAll(mCanPlay);
            Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).centerCrop().into(myJzvdStd.posterImageView);
            // Playback starts on its own only if a video was already playing, so switching lessons
            // mid-playback keeps playing, after both audio players are paused.
            if (getAttachActivity().getTaskAdapter().isVideoPlay()) {
                AudioControl_02.getInstance().onPause();
                AudioControl_01.getInstance().onPause();
                getAttachActivity().getTaskAdapter().setAudioPlay(false);
                myJzvdStd.startVideo();
            }
            // Starts the sampling loop, and refreshCurPosition reschedules itself every second
            // from then on.
            mHandler.sendEmptyMessage(WHAT_VIDEO_LISTENER);
        }
    }

    /**
     * Acts only while the player is playing, so calling it in any other state does nothing.
     */
    public void pause() {
        if (null != myJzvdStd && (myJzvdStd.state == Jzvd.STATE_PLAYING)) {
            myJzvdStd.pause();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Reads the resource configuration rather than newConfig. Landscape sets the orientation
        // to return to after fullscreen, and portrait sets the fullscreen orientation, both as
        // global Jzvd settings.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Releases the players and drops pending progress messages, so the loop stops and the
        // handler no longer refers to this fragment.
        Jzvd.releaseAllVideos();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Saves history on every view teardown, even when videoId is still 0.
        EventBus.getDefault().post(new SaveHistoryEvent(courseId, videoId, isFinish, currentSecond, fileSecond));
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPauseEvent(PauseVideoEvent pauseVideoEvent) {
        // Skips the pause when no view or media backend is attached. onStatePause brings the
        // player's UI state in line with the paused media.
        if (myJzvdStd != null && myJzvdStd.mediaInterface != null) {
            myJzvdStd.mediaInterface.pause();
            myJzvdStd.onStatePause();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Reschedules first, so the loop keeps running every second even when the user is logged out
     * or playback is paused. Sampling happens only when the user is logged in, a video id is set
     * and the player is not paused. For example, a position of 65400 ms and a duration of 300000
     * ms give currentSecond 65 and fileSecond 300.
     */
    private void refreshCurPosition() {
        mHandler.sendEmptyMessageDelayed(WHAT_VIDEO_LISTENER, 1000);

        if (!DataUtils.isLogin()) {
            return;
        }
        if (myJzvdStd != null && myJzvdStd.mediaInterface != null) {
            if (myJzvdStd.state != Jzvd.STATE_PAUSE && videoId != 0) {
                currentSecond = myJzvdStd.mediaInterface.getCurrentPosition() / 1000;
                fileSecond = myJzvdStd.mediaInterface.getDuration() / 1000;
                // without full access, playback stops at the free preview limit
                if (!mCanPlay && myJzvdStd.mediaInterface.getCurrentPosition() >= 138000L) {
                    // Returns before isFinish is updated, so a preview stop never marks the video
                    // finished.
                    myJzvdStd.pauseVideoAndShowOpenVip();
                    return;
                }
                // Compares raw milliseconds for exact equality, so the video counts as finished
                // only when a sample lands exactly on the duration.
                isFinish = (myJzvdStd.mediaInterface.getCurrentPosition() == myJzvdStd.mediaInterface.getDuration()) ? 1 : 0;
            }
        }
    }

}
