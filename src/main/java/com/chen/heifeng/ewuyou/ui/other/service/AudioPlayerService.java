package com.chen.heifeng.ewuyou.ui.other.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.chen.heifeng.ewuyou.utils.player.AudioControl;

/**
 * 音频播放服务
 * Bound by the course details screen while it is open. Playback itself lives in the AudioControl
 * players, which keep playing when the screen unbinds (the home float player goes on with it);
 * when the user removes the app's task, the players are released.
 */
public class AudioPlayerService extends Service {

    private final AudioBinder mBinder = new AudioBinder();

    public class AudioBinder extends Binder {
        /**
         * 通过AudioBinder对象得到AudioPlayerService
         */
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // The app was swiped away: nothing is left to show or control the audio.
        AudioControl.releaseAll();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
