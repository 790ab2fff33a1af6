package com.chen.heifeng.ewuyou.utils.player;

import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 视频播放内核：Jzvd 通过 ExoPlayer 播放
 * Jzvd creates it by reflection (setUp(..., JZMediaExo.class)) and drives it; ExoPlayer's state
 * changes are reported back as Jzvd callbacks. The player is built on the main thread, so its
 * listener runs there too.
 */
public class JZMediaExo extends JZMediaInterface {

    private SimpleExoPlayer simpleExoPlayer;
    /**
     * The surface to draw on; it may arrive before the player exists.
     */
    private Surface mSurface;
    /**
     * onPrepared is reported once, on the first READY; later READY states follow seeks or
     * buffering.
     */
    private boolean isPreparedReported = false;

    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_READY:
                    if (!isPreparedReported) {
                        isPreparedReported = true;
                        jzvd.onPrepared();
                    }
                    break;
                case Player.STATE_ENDED:
                    jzvd.onCompletion();
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            jzvd.onError(error.type, error.rendererIndex);
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Non-square pixels are turned into the width the picture is shown at.
            int width = (int) (videoSize.width * videoSize.pixelWidthHeightRatio);
            jzvd.onVideoSizeChanged(width, videoSize.height);
        }
    };

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        release();
        isPreparedReported = false;
        simpleExoPlayer = new SimpleExoPlayer.Builder(jzvd.getContext()).build();
        simpleExoPlayer.addListener(mListener);
        if (mSurface != null) {
            simpleExoPlayer.setVideoSurface(mSurface);
        }
        simpleExoPlayer.setMediaItem(MediaItem.fromUri(jzvd.getUrl()));
        // Jzvd starts playback itself once onPrepared has been reported.
        simpleExoPlayer.setPlayWhenReady(false);
        simpleExoPlayer.prepare();
    }

    @Override
    public void start() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Playing or about to play (buffering while meant to play); false when paused, ended or
     * released.
     */
    @Override
    public boolean isPlaying() {
        if (simpleExoPlayer == null) {
            return false;
        }
        int state = simpleExoPlayer.getPlaybackState();
        return simpleExoPlayer.getPlayWhenReady()
                && state != Player.STATE_IDLE
                && state != Player.STATE_ENDED;
    }

    @Override
    public void seekTo(long time) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(mListener);
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return simpleExoPlayer == null ? 0 : simpleExoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (simpleExoPlayer == null) {
            return 0;
        }
        long duration = simpleExoPlayer.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (simpleExoPlayer != null) {
            // ExoPlayer has one volume for both channels.
            simpleExoPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Jzvd makes a new Surface for each texture; the one it replaces is freed here.
        if (mSurface != null && mSurface != surface) {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.clearVideoSurface();
            }
            mSurface.release();
        }
        mSurface = surface;
        if (simpleExoPlayer != null && surface != null) {
            simpleExoPlayer.setVideoSurface(surface);
        }
    }
}
