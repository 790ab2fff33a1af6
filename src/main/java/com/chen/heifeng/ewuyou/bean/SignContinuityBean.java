/*
 * Holds the sign-in status reply. The outer object carries code and message, and its DataBean
 * carries a single int flag telling whether today's sign-in is done.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 签到数据：sign/continuity 返回
 */
public class SignContinuityBean {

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
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 签到状态
     */
    public static class DataBean {

        /**
         * 今天是否已签到：1 是
         */
        private int today;

        /**
         * The flag is an int, not a boolean, so test it with == 1. A missing field leaves 0, which
         * reads as not signed in.
         */
        public int getToday() {
            return today;
        }

        public void setToday(int today) {
            this.today = today;
        }
    }
}
