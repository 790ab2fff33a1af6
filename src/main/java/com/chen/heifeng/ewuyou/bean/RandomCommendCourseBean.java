/*
 * Holds a randomly recommended course list. The outer class carries the status code and message,
 * and data is a list of DataBean entries, one per course, each a flat record with no logic.
 * Nothing here checks code, so read data only after code equals "0".
 */
package com.chen.heifeng.ewuyou.bean;

import java.util.List;

/**
 * 随机推荐：course/recommendByRandom 返回
 */
public class RandomCommendCourseBean {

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this bean. It
     * is null until set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 推荐的一门课程
     */
    public static class DataBean {

        /**
         * 课程id
         */
        private long id;

        /**
         * 课程名称
         */
        private String name;

        /**
         * 课程简介
         */
        private String content;

        /**
         * 封面图地址
         */
        private String coverUrl;

        /**
         * 创建时间，格式 "yyyy-MM-dd HH:mm:ss"
         */
        private String createTime;

        /**
         * 播放次数
         */
        private int playNum;

        /**
         * The id is a long, so keep it as a long when passing it on. Narrowing it to int would cut
         * off values above 2147483647.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        /**
         * The time is kept as text and never parsed here. For this fixed-width format, string
         * order matches time order, so "2020-01-02 00:00:00" sorts after "2020-01-01 23:59:59".
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }
    }
}
