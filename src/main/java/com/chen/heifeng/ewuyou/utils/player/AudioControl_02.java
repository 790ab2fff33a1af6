/*
 * Singleton audio player that plays one course's audio list as a single ExoPlayer playlist and
 * reports progress to one AudioControlListener. onPrepare with arguments stores the course data
 * and lists, then builds a fresh player paused at the first item; the title, id and URI lists are
 * all indexed by the shared position field. A Handler-driven runnable polls the player, pushes
 * time strings and positions to the listener, enforces a 138000 ms preview cap when full playback
 * is off, posts a SaveHistoryEvent near the end of an item, and reschedules itself. Starting
 * playback resets the AudioControl_01 instance, posts EventBus events and writes the static
 * PlayerStatus fields other code reads.
 */
package com.chen.heifeng.ewuyou.utils.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.event.HomeFloatPlayerInitInfoEvent;
import com.chen.heifeng.ewuyou.event.PauseVideoEvent;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.player.listener.AudioControlListener;
import com.chen.heifeng.ewuyou.utils.player.listener.PlayerStatus;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The singleton keeps a Context in a static field; it receives the BaseApp instance from
 * getInstance.
 */
@SuppressLint("StaticFieldLeak")
public class AudioControl_02 {
    private static AudioControl_02 mInstance = null;

    /**
     * The Formatter writes into formatBuilder, so Util.getStringForTime reuses both on every poll.
     */
    public Formatter getFormatter() {
        return formatter;
    }

    public StringBuilder getFormatBuilder() {
        return formatBuilder;
    }

    private List<String> audioTitleList;
    private Context context;
    private Handler handler;
    private SimpleExoPlayer simpleExoPlayer;
    private DefaultControlDispatcher controlDispatcher;
    /**
     * -1 means no course is loaded; resetCourse puts it back.
     */
    private long courseId = -1;
    private String courseCover;
    private String courseAuthor;
    /**
     * Index into uriList, audioTitleList and audioIds; -1 after release or before the first
     * prepare.
     */
    public int position = -1;

    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Grown by doubling and kept the same length as playedAdGroups.
     */
    private long adGroupTimesMs[];
    private boolean playedAdGroups[];
    /**
     * Scratch objects that timeline.getWindow and getPeriod fill on each poll instead of
     * allocating new ones.
     */
    private Timeline.Period period;
    private Timeline.Window window;
    private List<String> uriList;

    public long getCourseId() {
        return courseId;
    }

    public AudioControl_02(BaseApp context) {
        this.context = context;
        init();
    }

    public boolean isPlaying() {
        if (simpleExoPlayer == null) {
            return false;
        }
        return simpleExoPlayer.getPlayWhenReady();
    }

    private void init() {
        if (handler == null) {
            // A Handler built without a Looper binds to the current thread's looper, so polling
            // runs on the thread that first created the singleton.
            handler = new Handler();
        }

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // Starting empty makes the first recorded ad group grow the arrays to length 1.
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        controlDispatcher = new DefaultControlDispatcher();

        period = new Timeline.Period();
        window = new Timeline.Window();

    }

    /**
     * Created once, with the application object from BaseApp.
     */
    public static AudioControl_02 getInstance() {
        if (mInstance == null) {
            synchronized (AudioControl_02.class) {
                if (mInstance == null) {
                    mInstance = new AudioControl_02(BaseApp.getInstance());
                }
            }
        }
        return mInstance;
    }

    /**
     * The three lists must share order and length, because one position indexes all of them; the
     * list references are kept, then the player is rebuilt.
     */
    public void onPrepare(long courseId, String courseCover, String courseAuthor, List<Long> audioIds, List<String> audioTitleList, List<String> uriList) {
        this.audioTitleList = audioTitleList;
        this.courseAuthor = courseAuthor;
        this.courseId = courseId;
        this.audioIds = audioIds;
        this.courseCover = courseCover;
        this.uriList = uriList;
        onPrepare();
    }

    public int getPosition() {
        return position;
    }

    /**
     * courseId survives a release; only resetCourse clears it.
     */
    public void release() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
        }
        position = -1;
        isCurrentControl = false;
    }

    public void resetCourse() {
        release();
        courseId = -1;
    }

    /**
     * Jumps to the start of item position; a playing request first resets the AudioControl_01
     * instance. The index is stored even when no player exists yet.
     */
    public void seekTo(int position, boolean isPlay) {
        this.position = position;

        if (isPlay) {
            AudioControl_01.getInstance().resetCourse();
        }

        if (controlDispatcher == null) {
            return;
        }
        if (simpleExoPlayer == null) {
            return;
        }
        controlDispatcher.dispatchSeekTo(simpleExoPlayer, position, 0);
        controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, isPlay);
        if (listener != null) {
            listener.isPlay(position, isPlay);
        }
        setPlayerStatus(isPlay ? PlayerStatus.STATUS_PLAY_02 : PlayerStatus.STATUS_PAUSE);
    }

    /**
     * Moves to the item without changing play state, the listener or PlayerStatus.
     */
    public void seekTo(int position) {
        this.position = position;
        if (controlDispatcher == null) {
            return;
        }
        if (simpleExoPlayer == null) {
            return;
        }
        controlDispatcher.dispatchSeekTo(simpleExoPlayer, position, 0);
    }

    /**
     * Writes the static field shared with other controllers and screens.
     */
    public void setPlayerStatus(int playerStatus) {
        PlayerStatus.player_status = playerStatus;

    }

    /**
     * Throws when position is -1 or no list has been prepared.
     */
    public String getCurrentTitle() {
        return audioTitleList.get(position);
    }

    public String getCourseAuthor() {
        return courseAuthor;
    }

    public String getCourseCover() {
        return courseCover;
    }


    private AudioControlListener listener;
    private List<Long> audioIds;

    /**
     * Each progressive source yields one period, so the current period index equals the item index
     * in the lists.
     */
    private void initListener() {
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                position = simpleExoPlayer.getCurrentPeriodIndex();
                if (position == -1) {
                    return;
                }
                //更新音频title和作者
                EventBus.getDefault().post(new HomeFloatPlayerInitInfoEvent(courseId, courseCover, audioTitleList.get(position), courseAuthor));
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Any loading change restarts polling; the runnable removes its pending copies
                // when it runs, so repeated posts collapse to one queued poll.
                handler.post(loadStatusRunable);
            }
        });
    }

    /**
     * The old player is released first. Afterwards, seekTo(0, false) sets position to 0, tells the
     * listener it is paused and sets STATUS_PAUSE.
     */
    private void onPrepare() {
        release();
        try {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(context, videoTrackSelectionFactory);

            simpleExoPlayer =
                    new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            for (String uri : uriList) {
                // Sources are added in list order, so playlist index i matches index i of the
                // title and id lists.
                ProgressiveMediaSource encodeAudio = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "audio/mpeg")).createMediaSource(Uri.parse(uri));
                concatenatingMediaSource.addMediaSource(encodeAudio);
            }

            simpleExoPlayer.prepare(concatenatingMediaSource);
            controlDispatcher.dispatchSetRepeatMode(simpleExoPlayer, Player.REPEAT_MODE_OFF);
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
            initListener();
            seekTo(0, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("播放音频异常message -> " + e.getMessage());
        }
    }


    private Runnable loadStatusRunable = new Runnable() {
        @Override
        public void run() {
            // An empty timeline gives a zero offset, and window keeps whatever an earlier poll
            // filled in.
            Timeline timeline = simpleExoPlayer.getCurrentTimeline();
            long windowOffsetMs;
            if (!timeline.isEmpty()) {
                long offsetMs = 0;
                long totalBufferedDurationUs = 0;
                int adGroupCount = 0;
                int currentWindowIndex = simpleExoPlayer.getCurrentWindowIndex();
                // The loop covers only the current item and adds nothing before it, so offsetMs,
                // and the offset below, are always 0 here. Positions and durations are therefore
                // per item, not across the whole list.
                for (int i = currentWindowIndex; i <= currentWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        offsetMs = C.usToMs(totalBufferedDurationUs);
                    }
                    timeline.getWindow(i, window);
                    // An unknown duration stops the scan after offsetMs is already set.
                    if (window.durationUs == C.TIME_UNSET) {
                        break;
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int periodAdGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                            long adGroupTimeUs = period.getAdGroupTimeUs(adGroupIndex);
                            // An end-of-source ad group is placed at the period's end, or skipped
                            // if that duration is unknown.
                            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    continue;
                                }
                                adGroupTimeUs = period.durationUs;
                            }
                            adGroupTimeUs += period.getPositionInWindowUs();
                            if (adGroupTimeUs >= 0 && adGroupTimeUs <= window.durationUs) {
                                if (adGroupCount == adGroupTimesMs.length) {
                                    // Capacity goes 0, 1, 2, 4, 8 as ad groups are found.
                                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                    playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                                }
                                adGroupTimesMs[adGroupCount] = C.usToMs(adGroupTimeUs + totalBufferedDurationUs);
                                playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                                adGroupCount++;
                            }
                        }

                    }
                    totalBufferedDurationUs += window.durationUs;
                }
                windowOffsetMs = offsetMs;
            } else {
                windowOffsetMs = 0;
            }


            // C.usToMs passes C.TIME_UNSET through, so durationMs can be TIME_UNSET, which the
            // end-of-item check tests for.
            long durationMs = C.usToMs(window.durationUs);
            long curAudioPosition = simpleExoPlayer.getContentPosition() + windowOffsetMs;
            long bufferedPositionMs = windowOffsetMs + simpleExoPlayer.getContentBufferedPosition();

            if (listener != null) {
                // Util.getStringForTime gives minutes and seconds under an hour, for example
                // 138000 ms becomes "02:18".
                listener.setCurTimeString(position, "" + Util.getStringForTime(formatBuilder, formatter, curAudioPosition));
                listener.setDurationTimeString(position, "" + Util.getStringForTime(formatBuilder, formatter, durationMs));
                listener.setBufferedPositionTime(position, bufferedPositionMs);
                listener.setCurPositionTime(position, curAudioPosition);
                listener.setDurationTime(position, durationMs);
                listener.isPlay(position, simpleExoPlayer.getPlayWhenReady());
            }


            // 不能完整播放时，限制试听时长
            if (!isCanPlayAll) {
                // 138000 ms is 2 min 18 s. Because this runs on every poll, any playback past the
                // cap is pulled back and paused again.
                if (curAudioPosition >= 138000) {
                    seekToTimeBarPosition(138000);
                    controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
                    if (listener != null) {
                        listener.isPlay(position, false);
                    }
                    setPlayerStatus(PlayerStatus.STATUS_PAUSE);
                }
            }


            // 播放到结尾时保存历史记录
            if (durationMs != C.TIME_UNSET && durationMs - curAudioPosition < 200) {
                if (position >= 0) {
                    EventBus.getDefault().post(new SaveHistoryEvent(courseId, audioIds.get(position), 1, durationMs / 1000, durationMs / 1000));
                }
            }

            // 控制进度条进度的更新
            handler.removeCallbacks(loadStatusRunable);
            // Removing queued callbacks first keeps at most one poll pending.
            int playbackState = simpleExoPlayer == null ? Player.STATE_IDLE
                    : simpleExoPlayer.getPlaybackState();
            // Polling stops when idle or ended; isFinishAll is set only when a listener exists,
            // and it makes onStart restart from item 0.
            if (playbackState == Player.STATE_IDLE
                    || playbackState == Player.STATE_ENDED) {
                if (listener != null) {
                    isFinishAll = true;
                    listener.isPlay(position, false);
                }
            } else {
                long delayMs;
                // While actually playing, the next poll is aimed at the next whole-second boundary
                // of media time, scaled by speed.
                if (simpleExoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float playbackSpeed = simpleExoPlayer.getPlaybackParameters().speed;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5.0f) {
                        // At speed 1 the period is 1000 ms and position 12345 gives 655 ms. At
                        // speed 0.5 the period is 500, giving 155 ms, which divided by 0.5 becomes
                        // 310 ms.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (curAudioPosition % mediaTimeUpdatePeriodMs);
                        // A boundary closer than a fifth of the period is skipped, for example
                        // position 12900 gives 100 ms, under 200, so the delay becomes 1100 ms.
                        if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                    } else {
                        delayMs = 100;
                    }
                } else {
                    // Paused or buffering players are polled once a second.
                    delayMs = 1000;
                }
                handler.postDelayed(this, delayMs);
                isFinishAll = false;
            }
        }


    };
    private boolean isFinishAll = false;


    /**
     * Seeks inside the current item only; position below 0 means nothing is prepared. A rejected
     * seek triggers an immediate poll so the listener shows the real position.
     */
    public void seekToTimeBarPosition(long positionMs) {
        if (position < 0) {
            return;
        }
        if (!controlDispatcher.dispatchSeekTo(simpleExoPlayer, position, positionMs)) {
            // The seek was rejected.
            handler.post(loadStatusRunable);
        }
    }

    public boolean isListenerEmpty() {
        return (listener == null);
    }

    /**
     * Updated only when a player exists, so a speed set before prepare is not remembered.
     */
    private float playSpeed = 1f;

    public float getPlaySpeed() {
        return playSpeed;
    }

    /**
     * Returns the player's getDuration value in milliseconds, 0 without a player, and C.TIME_UNSET
     * while unknown.
     */
    public long getEwuyouDurationUs() {
        long duration = 0;
        if (simpleExoPlayer != null) {
            duration = simpleExoPlayer.getDuration();
        }
        return duration;
    }


    public void go15s() {

        if (simpleExoPlayer == null) {
            return;
        }

        // For example, at 130000 ms while previewing, 145000 is cut to 138000.
        long curStartValue = simpleExoPlayer.getCurrentPosition() + 15000;
        // 先判断是否限制预览时长
        if (!isCanPlayAll) {
            // While previewing, a skip forward never passes the 138000 ms cap. Otherwise it stops
            // at the item's duration, once that is known.
            curStartValue = Math.min(curStartValue, 138000);
        } else if (simpleExoPlayer.getDuration() != C.TIME_UNSET) {
            curStartValue = Math.min(curStartValue, simpleExoPlayer.getDuration());
        }
        seekToTimeBarPosition(curStartValue);
    }

    public void setCanPlayAll(boolean canPlayAll) {
        isCanPlayAll = canPlayAll;
    }

    /**
     * Defaults to full playback, so the preview cap applies only after setCanPlayAll(false).
     */
    private boolean isCanPlayAll = true;

    public void back15s() {

        if (simpleExoPlayer == null) {
            return;
        }

        // Clamped at the item start, for example 9000 ms goes to -6000 and then to 0.
        long curStartValue = simpleExoPlayer.getCurrentPosition() - 15000;
        curStartValue = curStartValue < 0 ? 0 : curStartValue;
        seekToTimeBarPosition(curStartValue);
    }


    public void setPlaySpeed(float playSpeed) {
        if (simpleExoPlayer == null) {
            return;
        }
        this.playSpeed = playSpeed;
        // Pitch stays at 1, so only speed changes.
        simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(this.playSpeed, 1));
    }

    /**
     * History with position and duration in seconds is posted only while this controller is the
     * current one. PlayerStatus becomes STATUS_PAUSE even without a player.
     */
    public void onPause() {
        if (controlDispatcher != null && simpleExoPlayer != null) {
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
            if (listener != null) {
                listener.isPlay(position, false);
            }

            if (position >= 0) {
                if (isCurrentControl) {
                    EventBus.getDefault().post(new SaveHistoryEvent(courseId, audioIds.get(position), 0, simpleExoPlayer.getCurrentPosition() / 1000, simpleExoPlayer.getDuration() / 1000));
                }
            }
        }
        setPlayerStatus(PlayerStatus.STATUS_PAUSE);
    }


    // 是不是当前控制中
    private boolean isCurrentControl = false;

    public boolean isCurrentControl() {
        return isCurrentControl;
    }


    /**
     * After a finished run, playback restarts from the first item. The order is: play, mark this
     * controller current, reset the AudioControl_01 instance, post events, then set
     * STATUS_PLAY_02.
     */
    public void onStart() {
        if (controlDispatcher != null && simpleExoPlayer != null) {
            if (isFinishAll) {
                position = 0;
                simpleExoPlayer.seekTo(position, 0);
            }

            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, true);
            if (listener != null) {
                listener.isPlay(position, true);
            }
        }

        PlayerStatus.current_course_id = courseId;
        isCurrentControl = true;

        AudioControl_01.getInstance().resetCourse();

        sendEventBus();

        setPlayerStatus(PlayerStatus.STATUS_PLAY_02);
    }

    /**
     * The video-pause event is always posted, and the title update only when an item is selected.
     */
    private void sendEventBus() {
        // 通知视频暂停
        EventBus.getDefault().post(new PauseVideoEvent());

        if (position == -1) {
            return;
        }
        //更新音频title和作者
        EventBus.getDefault().post(new HomeFloatPlayerInitInfoEvent(courseId, courseCover, audioTitleList.get(position), courseAuthor));
    }

    public void setListener(AudioControlListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps to the item duration once it is known, for example 200000 on a 180000 ms item seeks
     * to 180000. The preview cap is not applied here, but the next poll enforces it.
     */
    public void seekToTimeByProgress(long curAudioPosition, int playStatus) {
        if (simpleExoPlayer == null) {
            return;
        }

        if (simpleExoPlayer.getDuration() != C.TIME_UNSET) {
            curAudioPosition = Math.min(curAudioPosition, simpleExoPlayer.getDuration());
        }
        seekToTimeBarPosition(curAudioPosition);

        // Only a playing status resumes playback after dragging. Other values only seek.
        if (playStatus == PlayerStatus.STATUS_PLAY_01 || playStatus == PlayerStatus.STATUS_PLAY_02) { // 开始或播放的情况下，结束滑动
            // onStart then overwrites this with STATUS_PLAY_02, so that is the final status.
            setPlayerStatus(playStatus);
            onStart();
        }
    }
}
