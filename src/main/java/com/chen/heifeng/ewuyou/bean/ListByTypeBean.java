/*
 * Holds the reply of the ad-by-category request: a status code, a message and a list of ads. Each
 * ad pairs an image url with a click type, and the type decides whether courseId or linkUrl is
 * meaningful.
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 按分类获取广告/轮播图：advertisement/listByType 返回
 */
public class ListByTypeBean {

    /**
     * 接口状态码，"0" 表示成功，其它值时 message 为错误提示
     */
    private String code;

    /**
     * 接口返回的提示信息
     */
    private String message;

    /**
     * 返回的数据
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条广告
     */
    public static class DataBean {

        /**
         * 图片地址
         */
        private String url;

        /**
         * 点击类型：0 课程，1 会员，2 活动，3 外部链接
         */
        private int type;

        /**
         * type 为 0 时的课程id，type 为 2 时的活动id
         */
        private long courseId;

        /**
         * type 为 3 时的外部链接
         */
        private String linkUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * type is an int code. Per the field comment, 0 opens a course and 2 an activity, both
         * through courseId. 1 opens membership with no id, and 3 opens linkUrl.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * courseId matters only for type 0 or 2; per the field comments it is not used for types 1
         * and 3.
         */
        public long getCourseId() {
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
    }
}
