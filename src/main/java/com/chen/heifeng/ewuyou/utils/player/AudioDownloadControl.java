/*
 * Plays one audio URL at a time through a single ExoPlayer and reports its progress to a listener.
 * onPrepare pauses other players through AudioControl.pauseAll, then either resumes the current
 * player or releases it and builds a new one around a single progressive source. Once the player
 * starts loading, a runnable on the handler works out position, duration and buffered time, and
 * pushes them to the listener tagged with the caller's position index. It reposts itself until
 * playback is idle or ended. The isFinish flag that the loop sets decides whether the next
 * onPrepare with the same URL can reuse the player.
 */
package com.chen.heifeng.ewuyou.utils.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.player.listener.AudioControlListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;

public class AudioDownloadControl {
    /**
     * Single shared instance, created by the first getInstance call with the application context.
     */
    private static AudioDownloadControl mInstance = null;
    private SimpleExoPlayer simpleExoPlayer;
    private Context context;
    private Handler handler;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private long[] adGroupTimesMs;
    private boolean[] playedAdGroups;
    private DefaultControlDispatcher controlDispatcher;
    private Timeline.Period period;
    private Timeline.Window window;
    private AudioControlListener listener;
    /**
     * URL the current player was built for; the empty string means there is no reusable player,
     * and release restores it.
     */
    private String currentPath = "";
    /**
     * Caller-supplied index passed back with every listener callback; it is -1 until onPrepare
     * sets it.
     */
    private int position = -1;

    private AudioDownloadControl(Context context) {
        this.context = context;
        init();
    }

    public static AudioDownloadControl getInstance() {
        if (mInstance == null) {
            // Double-checked creation: the second null check inside the lock stops two threads
            // that both saw null from each building an instance.
            synchronized (AudioControl.class) {
                if (mInstance == null) {
                    mInstance = new AudioDownloadControl(BaseApp.getInstance());
                }
            }
        }
        return mInstance;
    }

    private void init() {
        // A Handler built without a Looper binds to the calling thread's looper, so the status
        // runnable and every listener call run on the thread that first called getInstance.
        if (handler == null)
            handler = new Handler();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        // Ad arrays start empty and are grown by doubling inside the status runnable.
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        controlDispatcher = new DefaultControlDispatcher();
        period = new Timeline.Period();
        window = new Timeline.Window();
    }

    public int getPosition() {
        return position;
    }

    public void onPrepare(String url, int position) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Other players are paused first so that only this one is heard.
        AudioControl.pauseAll();
        this.position = position;
        // The same URL that has not finished is only resumed. A finished track or a different URL
        // is released and rebuilt, so replaying a track after it ended starts again from zero.
        if (url.equals(currentPath) && !isFinish) {
            play();
            return;
        }else {
            isFinish = false;
            // The old player is released before simpleExoPlayer is overwritten, otherwise it would
            // keep running unreferenced.
            release();
        }
        try {
            DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
            simpleExoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(defaultBandwidthMeter).build();
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            // The second argument of DefaultDataSourceFactory is the user-agent string sent with
            // HTTP requests.
            ProgressiveMediaSource extractorMediaSource = new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(context, "audio/mpeg")).
                    createMediaSource(Uri.parse(url));
            concatenatingMediaSource.addMediaSource(extractorMediaSource);
            simpleExoPlayer.prepare(concatenatingMediaSource);
            controlDispatcher.dispatchSetRepeatMode(simpleExoPlayer, Player.REPEAT_MODE_OFF);
            // With playWhenReady set, playback starts as soon as enough data is buffered.
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, true);
            currentPath = url;
            // The listener is attached to each new player, and the status loop first starts when
            // that player reports that loading began.
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("播放音频异常message -> " + e.getMessage());
        }
    }


    private void initListener() {
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean b) {
                if (b) {
                    // The loop removes any pending copy of itself before it reposts, so repeated
                    // loading events leave one cycle running.
                    handler.post(loadStatusRunable);
                }
            }
        });
    }

    private Runnable loadStatusRunable = new Runnable() {
        @Override
        public void run() {
            long startPositionMs;
            Timeline timeline = simpleExoPlayer.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                startPositionMs = 0;
                int currentWindowIndex = simpleExoPlayer.getCurrentWindowIndex();
                // First, last and current window are the same index, so only the current window is
                // walked and startPositionMs stays 0.
                int firstWindowIndex = currentWindowIndex;
                int lastWindowIndex = currentWindowIndex;
                long windowPositionUs = 0;
                int adGroupCount = 0;
                for (int i = firstWindowIndex; i <= lastWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        startPositionMs = C.usToMs(windowPositionUs);
                    }
                    timeline.getWindow(i, window);
                    // A window with unknown duration, such as a live stream, ends the walk.
                    if (window.durationUs == C.TIME_UNSET) {
                        break;
                    }
                    for (int j = window.firstPeriodIndex; j <= window.lastPeriodIndex; j++) {
                        timeline.getPeriod(j, period);
                        int periodAdGroupCount = period.getAdGroupCount();
                        for (int adGroupIndex = 0; adGroupIndex < periodAdGroupCount; adGroupIndex++) {
                            long adGroupTimeUs = period.getAdGroupTimeUs(adGroupIndex);
                            // An ad group marked for the end of the source is placed at the
                            // period's duration, or skipped if that is unknown.
                            if (adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if (period.durationUs == C.TIME_UNSET) {
                                    continue;
                                }
                                adGroupTimeUs = period.durationUs;
                            }
                            long adGroupPositionUs = adGroupTimeUs + period.getPositionInWindowUs();
                            // Only ads that fall inside the window are kept. When the arrays are
                            // full they grow 0, 1, 2, 4 and so on.
                            if (adGroupPositionUs >= 0 && adGroupPositionUs <= window.durationUs) {
                                if (adGroupCount == adGroupTimesMs.length) {
                                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                                    playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                                }
                                adGroupTimesMs[adGroupCount] = C.usToMs(windowPositionUs + adGroupPositionUs);
                                playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex);
                                adGroupCount++;
                            }
                        }
                    }
                    windowPositionUs += window.durationUs;
                }
            } else {
                startPositionMs = 0;
            }
            // Duration comes from the window last filled in the loop; with an empty timeline the
            // window keeps its previous contents.
            long durationMs = C.usToMs(window.durationUs);
            // startPositionMs is always 0 here, so both values are the content positions of the
            // current item.
            long positionMs = simpleExoPlayer.getContentPosition() + startPositionMs;
            long bufferedPositionMs = startPositionMs + simpleExoPlayer.getContentBufferedPosition();
            if(listener != null){
                listener.setCurTimeString(position, "" + Util.getStringForTime(formatBuilder, formatter, positionMs));
                listener.setDurationTimeString(position, "" + Util.getStringForTime(formatBuilder, formatter, durationMs));
                listener.setBufferedPositionTime(position, bufferedPositionMs);
                listener.setCurPositionTime(position, positionMs);
                listener.setDurationTime(position, durationMs);
                listener.isPlay(position,simpleExoPlayer.getPlayWhenReady());
            }
            handler.removeCallbacks(loadStatusRunable);
            int playbackState = simpleExoPlayer == null ? Player.STATE_IDLE : simpleExoPlayer.getPlaybackState();
            // Idle or ended stops the loop, and the flag also makes onPrepare rebuild the player
            // for the same URL.
            isFinish = playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED;
            if (!isFinish) {
                long delayMs;
                // While actually playing, the next tick is aligned to the next whole media period.
                // At speed 1 and positionMs 12,345 the period is 1000 and the delay is 655. At
                // 12,900 the delay of 100 is under 200, so it becomes 1100.
                if (simpleExoPlayer.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                    float playbackSpeed = simpleExoPlayer.getPlaybackParameters().speed;
                    if (playbackSpeed <= 0.1f) {
                        delayMs = 1000;
                    } else if (playbackSpeed <= 5.0f) {
                        // At speed 0.5, round(2) gives 2 and the period is 500 ms. At speed 2,
                        // Math.round(0.5f) is 1, so the period stays 1000 and the delay is then
                        // halved.
                        long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                        delayMs = mediaTimeUpdatePeriodMs - (positionMs % mediaTimeUpdatePeriodMs);
                        if (delayMs < (mediaTimeUpdatePeriodMs / 5)) {
                            delayMs += mediaTimeUpdatePeriodMs;
                        }
                        if (playbackSpeed != 1) {
                            delayMs = (long) (delayMs / playbackSpeed);
                        }
                        Log.e("www","playBackSpeed<=5:"+delayMs);
                    } else {
                        // Above 5x the UI updates on a fixed 200 ms tick.
                        delayMs = 200;
                    }
                } else {
                    // Paused or buffering players are polled once a second.
                    delayMs = 1000;
                }
                handler.postDelayed(this,delayMs);
            }else {
                // The listener is told playback stopped, so its UI can leave the playing state.
                if(listener != null)
                    listener.isPlay(position,false);
            }
        }
    };

    public void play() {
        // These do nothing before the first onPrepare builds a player.
        if (controlDispatcher != null && simpleExoPlayer != null) {
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, true);
        }
    }

    public void pause() {
        if (controlDispatcher != null && simpleExoPlayer != null) {
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
        }
    }

    /**
     * Set only by the status runnable and cleared by onPrepare before a rebuild.
     */
    private boolean isFinish = false;
    public void release(){
        // Clearing currentPath forces the next onPrepare to build a new player, even for the same
        // URL.
        currentPath = "";
        if(simpleExoPlayer != null)
            simpleExoPlayer.release();
    }

    /**
     * Only one listener is held; setting another replaces it, and null simply stops the callbacks.
     */
    public void setListener(AudioControlListener listener) {
        this.listener = listener;
    }

}
