/*
 * Immutable event carrying whether the course can play, set at construction.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 更新课程是否可以播放的Event
 */
public class UpdateCourseCanPlayEvent {
    private boolean isCanPlay;

    public UpdateCourseCanPlayEvent(boolean isCanPlay) {
        this.isCanPlay = isCanPlay;
    }

    public boolean isCanPlay() {
        return isCanPlay;
    }
}
