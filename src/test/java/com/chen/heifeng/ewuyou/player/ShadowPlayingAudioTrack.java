package com.chen.heifeng.ewuyou.player;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

import java.nio.ByteBuffer;

/**
 * A speaker for the JVM host: Robolectric's AudioTrack takes every byte at once and reports it as
 * played, so ExoPlayer's audio clock would race through the chapter. Here the playback head moves with
 * the (test-driven) system clock while the track plays, as a device's output does: the track takes no
 * more than its buffer holds, and what was not yet written cannot be played.
 */
@Implements(AudioTrack.class)
public class ShadowPlayingAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;
    private long framesBefore;
    private long playingSinceMs = -1;

    @Override
    @Implementation
    protected void play() {
        super.play();
        if (playingSinceMs < 0) {
            playingSinceMs = SystemClock.uptimeMillis();
        }
    }

    @Implementation
    protected void native_pause() {
        stopClock();
    }

    @Implementation
    protected void native_stop() {
        stopClock();
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        framesBefore = 0;
        if (playingSinceMs >= 0) {
            playingSinceMs = SystemClock.uptimeMillis();
        }
    }

    @Override
    @Implementation
    protected int native_write_native_bytes(ByteBuffer data, int position, int size, int format, boolean blocking) {
        int frameSize = track.getChannelCount() * (format == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2);
        long queued = super.getPlaybackHeadPosition() - getPlaybackHeadPosition();
        int room = (int) Math.max(0, track.getBufferSizeInFrames() - queued) * frameSize;
        int taken = Math.min(size, room);
        return taken == 0 ? 0 : super.native_write_native_bytes(data, position, taken, format, blocking);
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        long played = framesBefore;
        if (playingSinceMs >= 0) {
            played += (SystemClock.uptimeMillis() - playingSinceMs) * track.getSampleRate() / 1000;
        }
        return (int) Math.min(played, super.getPlaybackHeadPosition());
    }

    private void stopClock() {
        framesBefore = getPlaybackHeadPosition();
        playingSinceMs = -1;
    }
}
