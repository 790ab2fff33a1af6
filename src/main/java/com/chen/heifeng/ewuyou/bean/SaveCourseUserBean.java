/*
 * Holds the reply of the like or collect action on a course. Only the code and message are mapped,
 * and no field reports the resulting state.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 点赞、收藏课程：course/addCollect 返回
 */
public class SaveCourseUserBean {

    /**
     * 接口状态码，"0" 表示成功，其它值时 message 为错误提示
     */
    private String code;

    /**
     * 接口返回的提示信息
     */
    private String message;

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
}
