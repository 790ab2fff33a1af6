/*
 * Plays a course's audio tracks back to back through one ExoPlayer, and reports progress to a
 * single listener and to EventBus subscribers. Callers pass the course details and track URLs to
 * onPrepare, which rebuilds the player paused at the first track. After that, onStart, onPause and
 * the seek methods drive the player through a DefaultControlDispatcher. A loading change, or a
 * seek the dispatcher refuses, posts loadStatusRunable on the handler; it pushes times to the
 * listener, enforces the 138000 ms limit, posts history events and reschedules itself while the
 * player is active. The play status and current course id are kept in static fields of
 * PlayerStatus, and starting playback resets AudioControl_02's course.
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
 * The static singleton keeps the Context it was built with, and that context is passed to the
 * ExoPlayer builders on every prepare.
 */
@SuppressLint("StaticFieldLeak")
public class AudioControl_01 {

    /**
     * Created on first use by getInstance. Neither release nor resetCourse clears it, so one
     * instance serves the whole process.
     */
    private static AudioControl_01 mInstance = null;
    /**
     * Titles, ids (audioIds) and URLs (uriList) are all read at the same index, position, which is
     * the period index in the concatenated source. All three lists therefore have to follow
     * uriList order.
     */
    private List<String> audioTitleList;
    private String courseAuthor;
    private String courseCover;
    private List<Long> audioIds;
    /**
     * A value of -1 means no course is loaded, and resetCourse sets it back to -1.
     */
    private long courseId = -1;
    private List<String> uriList;
    /**
     * Starts empty in init. loadStatusRunable grows it together with playedAdGroups by doubling
     * the length: 0, 1, 2, 4.
     */
    private long[] adGroupTimesMs;
    private boolean[] playedAdGroups;
    /**
     * Util.getStringForTime reuses this one buffer and formatter on every progress tick, so the
     * returned strings are built in shared state.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;
    /**
     * Index of the current track, or -1 for none. Seeks, onTracksChanged and every progress tick
     * write to it.
     */
    public int position = -1;
    private Context context;
    private SimpleExoPlayer simpleExoPlayer;
    private DefaultControlDispatcher controlDispatcher;

    public Formatter getFormatter() {
        return formatter;
    }

    public StringBuilder getFormatBuilder() {
        return formatBuilder;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the instance, and
     * loadStatusRunable runs on that thread.
     */
    private Handler handler;
    private AudioControlListener listener;

    public AudioControl_01(BaseApp context) {
        this.context = context;
        init();
    }

    public long getCourseId() {
        return courseId;
    }

    /**
     * window and period are scratch objects that timeline.getWindow and getPeriod refill on each
     * tick, which avoids an allocation per tick.
     */
    private void init() {
        if (handler == null) {
            handler = new Handler();
        }
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        controlDispatcher = new DefaultControlDispatcher();
        period = new Timeline.Period();
        window = new Timeline.Window();
    }
    /**
     * Double-checked creation, so concurrent first calls build at most one instance.
     */
    public static AudioControl_01 getInstance() {
        if (mInstance == null) {
            synchronized (AudioControl.class) {
                if (mInstance == null) {
                    mInstance = new AudioControl_01(BaseApp.getInstance());
                }
            }
        }
        return mInstance;
    }
    /**
     * The lists are stored as passed in, and then the private onPrepare throws away any previous
     * player and builds a new one.
     */
    public void onPrepare(long courseId,String courseCover,String courseAuthor,List<Long> audioIds,List<String> audioTitleList, List<String> uriList){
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
     * The player reference stays set after release. Clearing isCurrentControl stops onPause from
     * posting history until the next onStart.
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
     * Jumps to the start of the given track. With -1 the player is left alone and the listener is
     * only told that nothing is playing.
     */
    public void seekTo(int position) {
        this.position = position;
        if (this.position == -1) {
            if (listener != null) {
                listener.isPlay(this.position, false);
            }
            return;
        }
        if (controlDispatcher != null && simpleExoPlayer != null) {
            controlDispatcher.dispatchSeekTo(simpleExoPlayer, position, 0);
        }
    }

    /**
     * When isPlay is true, AudioControl_02's resetCourse runs before anything else, even when
     * position is -1.
     */
    public void seekTo(int position, boolean isPlay) {
        this.position = position;
        if (isPlay){
            AudioControl_02.getInstance().resetCourse();
        }
        if (this.position == -1) {
            if (listener != null) {
                listener.isPlay(this.position, false);
            }
            return;
        }
        if (controlDispatcher != null && simpleExoPlayer != null) {
            controlDispatcher.dispatchSeekTo(simpleExoPlayer, position, 0);
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, isPlay);
            if (listener != null) {
                listener.isPlay(position, isPlay);
            }
            // STATUS_PLAY_02 is the status this class uses for playing, and STATUS_PAUSE is used
            // for paused.
            setPlayerStatus(isPlay ? PlayerStatus.STATUS_PLAY_02 : PlayerStatus.STATUS_PAUSE);
        }
    }

    /**
     * Writes a static field, so every reader of PlayerStatus sees the change.
     */
    public void setPlayerStatus(int player_status) {
        PlayerStatus.player_status = player_status;
    }

    /**
     * Needs a prepared course and position >= 0. With -1, List.get throws
     * IndexOutOfBoundsException.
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

    private void initListener() {
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // Each ProgressiveMediaSource adds one period, so the period index equals the
                // track index in uriList.
                position = simpleExoPlayer.getCurrentPeriodIndex();
                if (position == -1) {
                    return;
                }
                EventBus.getDefault().post(new HomeFloatPlayerInitInfoEvent(courseId, courseCover, audioTitleList.get(position),
                        courseAuthor));
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Loading changes are what start the progress loop; after that the runnable
                // reschedules itself.
                handler.post(loadStatusRunable);
            }
        });
    }

    /**
     * 初始化播放器,异步初始化
     */
    private void onPrepare() {
        // The old player is released before a new one is built, and position is reset to -1.
        release();
        try {
            //      创建带宽
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            //      创建视频选择器
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);

            //      创建播放器
            simpleExoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();

            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            for (String url : uriList) {
                // The second argument of this constructor is the user-agent string sent with HTTP
                // requests.
                DefaultDataSourceFactory ewuyouDataSourceFactory = new DefaultDataSourceFactory(context, "audio/mpeg");
                concatenatingMediaSource.addMediaSource(
                        new ProgressiveMediaSource.Factory(ewuyouDataSourceFactory).createMediaSource(Uri.parse(url)));
            }
            // Every URL becomes one child source, so track i of the player is uriList.get(i).
            simpleExoPlayer.prepare(concatenatingMediaSource);
            controlDispatcher.dispatchSetRepeatMode(simpleExoPlayer, Player.REPEAT_MODE_OFF);
            // The player is prepared but paused, and playback waits for onStart.
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
            // The listener is attached before seekTo(0, false), which sets position to 0, tells
            // the listener it is paused and sets STATUS_PAUSE.
            initListener();
            seekTo(0, false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("播放音频异常message -> " + e.getMessage());
        }
    }

    /**
     * positionMs is a time in milliseconds inside the track at index position, not inside the
     * whole playlist.
     */
    public void seekToTimeBarPosition(long positionMs) {
        if (!controlDispatcher.dispatchSeekTo(simpleExoPlayer, position, positionMs)) {
            // The seek could not be dispatched.
            // Manually update the progress view to show the requested position.
            handler.post(loadStatusRunable);
        }
    }

    /**
     * This reports playWhenReady, so it is also true while the player is buffering.
     */
    public boolean isPlaying() {
        if (simpleExoPlayer == null) {
            return false;
        }
        return simpleExoPlayer.getPlayWhenReady();
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    /**
     * This is ExoPlayer's getDuration, which is in milliseconds and equals C.TIME_UNSET while the
     * duration is unknown.
     */
    public long getEwuyouDurationUs() {
        if (simpleExoPlayer != null) return simpleExoPlayer.getDuration();
        return 0;
    }

    /**
     * For example, at 130000 ms with isCanPlayAll false, min(145000, 138000) seeks to 138000.
     */
    public void go15s() {
        if (simpleExoPlayer == null) {
            return;
        }
        // Forward skips are clamped to 138000 ms when full playback is not allowed, otherwise to
        // the item's duration once that is known.
        seekToTimeBarPosition(Math.min(simpleExoPlayer.getCurrentPosition() + 15000, !isCanPlayAll?138000:(simpleExoPlayer.getDuration() == C.TIME_UNSET ? Long.MAX_VALUE : simpleExoPlayer.getDuration())));
    }

    public void setCanPlayAll(boolean isCanPlayAll){
        this.isCanPlayAll = isCanPlayAll;
    }

    /**
     * For example, at 9000 ms the target is -6000, which is clamped to 0.
     */
    public void back15s() {
        if (simpleExoPlayer == null) {
            return;
        }
        long t = simpleExoPlayer.getCurrentPosition() - 15000;
        if (t < 0) {
            t = 0;
        }
        seekToTimeBarPosition(t);
    }

    /**
     * The pitch stays at 1. Without a player the speed is not stored either.
     */
    public void setPlaySpeed(float speed) {
        if (simpleExoPlayer == null) return;
        playSpeed = speed;
        simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(playSpeed, 1f));
    }

    /**
     * The history event uses flag 0 and whole seconds from integer division, so 95500 ms is posted
     * as 95.
     */
    public void onPause() {
        if (controlDispatcher != null && simpleExoPlayer != null) {
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
            if (listener != null) {
                listener.isPlay(position, false);
            }
            if (position >= 0 && isCurrentControl){
                EventBus.getDefault().post(new SaveHistoryEvent(courseId, audioIds.get(position),
                            0, simpleExoPlayer.getCurrentPosition() / 1000, simpleExoPlayer.getDuration() / 1000));
            }
        }
        setPlayerStatus(PlayerStatus.STATUS_PAUSE);
    }

    /**
     * The progress loop sets this when it finds the player idle or ended and a listener is
     * attached. It is cleared whenever the loop reschedules. onStart uses it to restart from track
     * 0.
     */
    private boolean isFinishAll = false;

    private float playSpeed = 1f;
    /**
     * When false, playback is capped at 138000 ms by go15s and loadStatusRunable.
     */
    private boolean isCanPlayAll = true;
    /**
     * True after onStart and false after release. onPause posts history only while it is true.
     */
    private boolean isCurrentControl = false;
    public boolean isCurrentControl(){
        return isCurrentControl;
    }

    public boolean isListenerEmpty(){
        return listener == null;
    }

    /**
     * After a finished run the player goes back to track 0. The order that follows is: resume,
     * record the course as current, reset AudioControl_02, post events, then set STATUS_PLAY_02.
     */
    public void onStart() {
        if (controlDispatcher != null && simpleExoPlayer != null) {
            if (isFinishAll){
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
        AudioControl_02.getInstance().resetCourse();
        sendEventBus();
        setPlayerStatus(PlayerStatus.STATUS_PLAY_02);
    }

    /**
     * PauseVideoEvent is always posted. The float-player info needs a valid position, because it
     * reads audioTitleList.get(position).
     */
    private void sendEventBus() {
        EventBus.getDefault().post(new PauseVideoEvent());
        if (position == -1) return;
        EventBus.getDefault().post(new HomeFloatPlayerInitInfoEvent(courseId, courseCover, audioTitleList.get(position),
                courseAuthor));
    }

    // 定时刷新播放进度并回调给监听器
    private Runnable loadStatusRunable = new Runnable() {
        // Runs on handler. removeCallbacks below keeps one pending copy even though several places
        // post it.
        @Override
        public void run() {
            Timeline timeline = simpleExoPlayer.getCurrentTimeline();
            position = simpleExoPlayer.getCurrentPeriodIndex();
            long offsetInWindowMs = 0;
            long offsetInWindowUs = 0;
            long positionInWindowMs;
            // The window loop covers only the current window. offsetInWindowUs is still 0 when
            // offsetInWindowMs is taken, so every time reported is relative to the current track.
            if (!timeline.isEmpty()) {
                int currentWindowIndex = simpleExoPlayer.getCurrentWindowIndex();
                int firstWindowIndex = currentWindowIndex;
                int lastWindowIndex = currentWindowIndex;
                int adGroupCount = 0;
                // Because firstWindowIndex equals lastWindowIndex, this loop runs once, with i
                // equal to currentWindowIndex.
                for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        offsetInWindowMs = C.usToMs(offsetInWindowUs);
                    }
                    timeline.getWindow(i, window);
                    if (window.durationUs == C.TIME_UNSET) {
                        break;
                    }

                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int periodAdGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                            long adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex);
                            // An ad group marked end-of-source is placed at the period's duration,
                            // and it is skipped while that duration is unknown.
                            if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    continue;
                                }
                                adGroupTimeInPeriodUs = period.durationUs;
                            }
                            long adGroupTimeInWindowUs = adGroupTimeInPeriodUs + period.getPositionInWindowUs();
                            // Only ad groups that fall inside the window are kept. When the arrays
                            // are full they double before the write.
                            if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                                if (adGroupCount == adGroupTimesMs.length) {
                                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                    playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                                }
                                adGroupTimesMs[adGroupCount] = C.usToMs(offsetInWindowUs + adGroupTimeInWindowUs);
                                playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                                adGroupCount++;
                            }
                        }
                    }
                    offsetInWindowUs += window.durationUs;
                }
            }
            // window holds whatever the last getWindow call filled in. On an empty timeline
            // nothing is filled during this tick.
            long durationUs = window.durationUs;
            long durationMs = C.usToMs(durationUs);
            positionInWindowMs = simpleExoPlayer.getContentPosition();
            long positionMs = offsetInWindowMs + positionInWindowMs;
            long bufferedPositionMs = offsetInWindowMs + simpleExoPlayer.getContentBufferedPosition();
            if (listener != null) {
                // getStringForTime gives mm:ss under an hour, so 75000 ms becomes "01:15".
                listener.setCurTimeString(position, Util.getStringForTime(formatBuilder, formatter, positionMs) + "");
                listener.setDurationTimeString(position, Util.getStringForTime(formatBuilder, formatter, durationMs) + "");
                listener.setBufferedPositionTime(position, bufferedPositionMs);
                listener.setCurPositionTime(position, positionMs);
                listener.setDurationTime(position, durationMs);
                listener.isPlay(position, simpleExoPlayer.getPlayWhenReady());
            }


            // When full playback is not allowed, nothing past 138000 ms plays. The player is held
            // at that point, paused, and the status is set to STATUS_PAUSE.
            if (!isCanPlayAll && positionMs >= 138000){
                seekToTimeBarPosition(138000);
                controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
                if (listener != null) {
                    listener.isPlay(position, false );
                }
                setPlayerStatus(PlayerStatus.STATUS_PAUSE);
            }
            // Once the duration is known, this fires on every tick that lands within 200 ms of the
            // end, posting completion (flag 1) with duration as both played and total seconds.
            if (durationUs != C.TIME_UNSET && (durationMs - positionMs) < 200 && position >= 0){
                EventBus.getDefault().post(new SaveHistoryEvent(courseId, audioIds.get(position),
                            1, durationMs / 1000, durationMs / 1000));
            }

            long delayMs;
            // Clearing first makes sure at most one tick is pending before this tick decides
            // whether to schedule the next one.
            handler.removeCallbacks(this);
            int playbackState = simpleExoPlayer == null ? Player.STATE_IDLE : simpleExoPlayer.getPlaybackState();
            // An idle or ended player stops the loop. A later loading change or refused seek
            // starts it again.
            if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
                if (listener != null) {
                    isFinishAll = true;
                    listener.isPlay(position, false);
                }
            } else {
                delayMs = 1000;
                // Ticks are aimed at whole media-time boundaries. At speed 1, position 12300 gives
                // a period of 1000 and a delay of 700, so the next tick lands at 13000.
                if (simpleExoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float playbackSpeed = simpleExoPlayer.getPlaybackParameters().speed;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5f) {
                        // Math.round(1 / speed) divides the period below normal speed. At 0.5 the
                        // period is 500; at position 12300 the delay is 200, and dividing by the
                        // speed makes it 400 ms of wall time.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (positionMs % mediaTimeUpdatePeriodMs);
                        // If less than a fifth of the period is left, the tick moves to the next
                        // boundary. At speed 1, position 12900 leaves 100, which is under 200, so
                        // the delay becomes 1100.
                        if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                        }
                        delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                    } else {
                        // Above 5x the loop ticks every 100 ms, and at 0.1x or below it ticks
                        // every 1000 ms.
                        delayMs = 100;
                    }
                }
                handler.postDelayed(this, delayMs);
                isFinishAll = false;
            }
        }
    };


    /**
     * Only one listener is held, and setting a new one drops the old one.
     */
    public void setListener(AudioControlListener listener) {
        this.listener = listener;
    }

    public void seekToTimeByProgress(long progress, int currentPlayStatus) {
        if (simpleExoPlayer == null) return;
        // progress is clamped to the item's duration once known. Either playing status also starts
        // playback, and onStart always leaves the status at STATUS_PLAY_02.
        seekToTimeBarPosition(simpleExoPlayer.getDuration() == C.TIME_UNSET ? progress : Math.min(progress, simpleExoPlayer.getDuration()));
        // While paused, the method only seeks and the play state is left unchanged.
        if (currentPlayStatus == PlayerStatus.STATUS_PLAY_01 || currentPlayStatus == PlayerStatus.STATUS_PLAY_02) {
            setPlayerStatus(currentPlayStatus);
            onStart();
        }
    }

    /**
     * Scratch objects created in init and reused by loadStatusRunable.
     */
    private Timeline.Window window;
    private Timeline.Period period;
}
