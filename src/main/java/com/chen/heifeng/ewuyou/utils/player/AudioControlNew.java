/*
 * Lazily created singleton that wraps one SimpleExoPlayer playing a list of audio URIs as a single
 * concatenated source. onPrepare releases any earlier player, builds a new one from uriList, turns
 * repeat off, leaves it paused and attaches a listener. That listener posts a
 * HomeFloatPlayerInitInfoEvent carrying the title at position when tracks change. On loading
 * changes it posts loadStatusRunable to handler, which updates position from the player's current
 * period index. The field position (-1 meaning no current item) is the state shared between the
 * listener, the runnable and release.
 */
package com.chen.heifeng.ewuyou.utils.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.event.HomeFloatPlayerInitInfoEvent;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AudioControlNew {

    private Context context;
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * audioIds, audioTitleList and uriList are index-aligned, and an index matches a window in the
     * concatenated source.
     */
    private List<Long> audioIds;
    private List<String> audioTitleList;
    private List<String> uriList;
    private Timeline.Period period;
    private Timeline.Window window;
    private Handler handler;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private long[] adGroupTimesMs;
    private boolean[] playedAdGroups;
    /**
     * -1 means no course is loaded.
     */
    private long courseId = -1;
    private String courseCover;
    private String courseAuthor;
    private DefaultControlDispatcher controlDispatcher;
    private int position = -1;

    private static AudioControlNew mInstance;

    private AudioControlNew() {
        context = BaseApp.getInstance();
        init();
    }
    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static AudioControlNew getInstance() {
        if (mInstance == null) {
            synchronized (AudioControlNew.class){
                if (mInstance == null) {
                    mInstance = new AudioControlNew();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        if (handler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so the first
            // getInstance() call must come from a thread that has one.
            handler = new Handler();
        }
        formatBuilder = new StringBuilder();
        // The formatter writes into formatBuilder using the default locale.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        controlDispatcher = new DefaultControlDispatcher();
        period = new Timeline.Period();
        window = new Timeline.Window();
    }

    public void release() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.release();
        }
        // Resetting position makes the track listener stop posting events. The player reference
        // itself stays non-null after release.
        position = -1;
    }

    private void onPrepare() {
        // Frees the previous player's resources before a new one replaces the reference.
        release();
        try {
            BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();
            TrackSelector trackSelector =
                    new DefaultTrackSelector(context, videoTrackSelectionFactory);
            simpleExoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
            ConcatenatingMediaSource mediaSource = new ConcatenatingMediaSource();
            // Sources are appended in uriList order, so window i plays uriList.get(i) and shows
            // audioTitleList.get(i).
            for (String uri : uriList) {
                // The second argument of DefaultDataSourceFactory is the user-agent string sent
                // with requests.
                MediaSource audioSource = new ProgressiveMediaSource.Factory(
                        new DefaultDataSourceFactory(context, "audio/mpeg"))
                        .createMediaSource(Uri.parse(uri));
                mediaSource.addMediaSource(audioSource);
            }
            simpleExoPlayer.prepare(mediaSource);
            controlDispatcher.dispatchSetRepeatMode(simpleExoPlayer, Player.REPEAT_MODE_OFF);
            // Prepared paused, so playback waits until play-when-ready is set later.
            controlDispatcher.dispatchSetPlayWhenReady(simpleExoPlayer, false);
            initListener();
            seekTo(0,false);
        } catch (Exception e) {
            // Any failure during setup is only logged, and the player may be left partly built.
            e.printStackTrace();
            LogUtils.e("播放音频异常message -> " + e.getMessage());
        }
    }

    private void initListener() {
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {
                // Guards audioTitleList.get(-1) before any item has been selected.
                if (position == -1) return;
                EventBus.getDefault().post(new HomeFloatPlayerInitInfoEvent(courseId,
                        courseCover, audioTitleList.get(position), courseAuthor));
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Status work is moved onto the handler's thread rather than done inside the
                // callback.
                handler.post(loadStatusRunable);
            }
        });
    }

    private void seekTo(int windowIndex, boolean playWhenSeeked) {

    }

    private Runnable loadStatusRunable = new Runnable() {
        @Override
        public void run() {
            Timeline timeline = simpleExoPlayer.getCurrentTimeline();
            // The current period index is stored as position, which the track listener later uses
            // to pick the title.
            position = simpleExoPlayer.getCurrentPeriodIndex();
            if (!timeline.isEmpty()){
                int windowIndex = simpleExoPlayer.getCurrentWindowIndex();
                for (int i = windowIndex;i<=windowIndex;i++){

                }
            }
        }
    };
}
