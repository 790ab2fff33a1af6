/*
 * Carries one course tap from the team page, the course id and the can-play flag, each with a
 * plain getter and setter and no other logic.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

/**
 * 组队页课程点击：H5 桥接 clickBookListBdTwo 传入的 JSON
 */
public class TeamClickCourseBean {

    /**
     * 课程id
     */
    private String id;

    /**
     * 是否可以直接播放：1 是
     */
    private int canPlay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCanPlay() {
        return canPlay;
    }

    public void setCanPlay(int canPlay) {
        this.canPlay = canPlay;
    }
}
