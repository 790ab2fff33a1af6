/*
 * Immutable event carrying the course id, cover, title and author that the global player is set up
 * from.
 */
package com.chen.heifeng.ewuyou.event;

/**
 * 初始化 全局播放器信息
 */
public class HomeFloatPlayerInitInfoEvent {
    private long courseid;
    private String cover;
    private String title;
    private String author;

    /**
     * Cover, title and author are all Strings, so swapping their argument order still compiles.
     */
    public HomeFloatPlayerInitInfoEvent(long courseid, String cover, String title, String author) {
        this.courseid = courseid;
        this.cover = cover;
        this.title = title;
        this.author = author;
    }

    public long getCourseid() {
        return courseid;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
