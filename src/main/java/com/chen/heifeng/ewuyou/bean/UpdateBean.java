/*
 * Holds the reply after editing the user's profile. It has only a code and a message, and no field
 * holds the updated profile.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 修改用户信息：user/update 返回
 */
public class UpdateBean {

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
