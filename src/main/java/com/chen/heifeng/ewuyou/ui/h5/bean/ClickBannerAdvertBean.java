/*
 * Gson target for a banner tap on the team page, filled by field name.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

/**
 * 组队页轮播图点击：H5 桥接 clickBannerAdvertList 传入的 JSON
 */
public class ClickBannerAdvertBean {

    /**
     * 轮播图分类：0 课程，1 会员，2 活动，3 外部链接
     */
    private int type;

    /**
     * 课程id（type 为 2 时为活动id）
     */
    private long courseId;

    /**
     * 外链地址
     */
    private String linkUrl;

    public int getType() {
        // A missing key leaves 0, which the field note reads as a course.
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCourseId() {
        // One field serves both course and activity ids; type decides which it is, and a missing
        // key leaves 0.
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        return "ClickBannerAdvertBean{" +
                "type=" + type +
                ", courseId=" + courseId +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
