/*
 * Empty marker event; its type alone carries the video pause request.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 暂停视频 Event
 */
public class PauseVideoEvent {
    public PauseVideoEvent() {
    }
}
