/*
 * Mutable row model for a course task, holding a download status code, a duration text, a title
 * and a download progress value, all stored exactly as given.
 */
package com.chen.heifeng.ewuyou.ui.course.model;

public class CourseTaskBean {
    /**
     * The four download status codes are 0 to 3; neither the constructor nor setStatus checks that
     * status is one of them, so any int is kept.
     */
    public static final int STATUS_DOWNLOAD_NOR=0;
    public static final int STATUS_DOWNLOAD_ING=1;
    public static final int STATUS_DOWNLOAD_PAUSE=2;
    public static final int STATUS_DOWNLOAD_FINISH=3;

    private int status;
    /**
     * Held as text, so the caller formats the duration before passing it in.
     */
    private String sumTime;
    private String title;
    private int downProgress;

    public CourseTaskBean(int status, String sumTime, String title,int downProgress) {
        this.status = status;
        this.sumTime = sumTime;
        this.title = title;
        this.downProgress = downProgress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSumTime() {
        return sumTime;
    }

    public void setSumTime(String sumTime) {
        this.sumTime = sumTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownProgress() {
        return downProgress;
    }

    public void setDownProgress(int downProgress) {
        this.downProgress = downProgress;
    }
}
