/*
 * Holds the reply of the offline-activity detail request: a status code, a message and one nested
 * DataBean with the activity's name, time and address.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 线下活动详情：activity/detail 返回
 */
public class ActivityDetailsBean {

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

    /**
     * Stays null unless set, for example when a reply carries no data object; the nested bean's
     * fields are likewise null until set.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 线下活动
     */
    public static class DataBean {

        /**
         * 活动名称
         */
        private String name;

        /**
         * 活动时间
         */
        private String time;

        /**
         * 活动地址
         */
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * time is kept as a raw string; no date parsing or format check happens here.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
