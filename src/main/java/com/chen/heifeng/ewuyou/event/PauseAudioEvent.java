/*
 * Empty marker event; its type alone carries the audio pause request.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 暂停音频 Event
 */
public class PauseAudioEvent {
    public PauseAudioEvent() {
    }
}
