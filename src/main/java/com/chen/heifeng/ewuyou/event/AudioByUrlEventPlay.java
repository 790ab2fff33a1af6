/*
 * Event carrying an audio URL to play together with an int position; both are fixed at
 * construction.
 */
package com.chen.heifeng.ewuyou.event;

public class AudioByUrlEventPlay {
    private String audioUrl;
    private int position;

    public AudioByUrlEventPlay(String audioUrl, int position) {
        this.audioUrl = audioUrl;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
