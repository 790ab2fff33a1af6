/*
 * Event carrying a chapter title to share.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 分享事件Event
 */
public class ShareChapterEvent {

    private String title = "";

    /**
     * Replaces the empty default, so a null argument leaves the title null.
     */
    public ShareChapterEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
