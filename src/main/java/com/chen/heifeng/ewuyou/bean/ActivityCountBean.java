/*
 * Holds the parsed reply of the activity-count request: a status code, a message and the number of
 * running discount activities.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 优惠活动：activityDiscount/count 返回
 */
public class ActivityCountBean {

    /**
     * 接口状态码，"0" 表示成功，其它值时 message 为错误提示
     */
    private String code;

    /**
     * 接口返回的提示信息
     */
    private String message;

    /**
     * 进行中的优惠活动数，大于 0 时打开推广页
     */
    private int data;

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
     * data is a plain int, so if it is never set it stays 0, which counts as no running activity.
     */
    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
