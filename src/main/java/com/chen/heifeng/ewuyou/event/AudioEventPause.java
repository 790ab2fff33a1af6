/*
 * Empty marker event with no fields; its type alone is the message.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 暂停播放EVENT
 */
public class AudioEventPause {
    public AudioEventPause() {
    }
}
