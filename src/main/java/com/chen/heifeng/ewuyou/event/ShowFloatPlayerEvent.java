/*
 * Event carrying a play flag, which setPlay can change after construction.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 展示全局播放器的事件
 */
public class ShowFloatPlayerEvent {
    private boolean isPlay;

    public ShowFloatPlayerEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }
}
