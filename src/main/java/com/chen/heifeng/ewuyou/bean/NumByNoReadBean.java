/*
 * Holds the unread-message count response. Unlike the other responses, data is a bare int rather
 * than an object. It therefore reads 0 both when nothing is unread and when the value was never
 * set.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 未读消息条数：notice/numByNoRead 返回
 */
public class NumByNoReadBean {

    /**
     * 接口状态码，"0" 表示成功，其它值时 message 为错误提示
     */
    private String code;

    /**
     * 接口返回的提示信息
     */
    private String message;

    /**
     * 未读消息条数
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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
