/*
 * Holds the reply of the authorization request: a status code, a message and a nested DataBean
 * carrying the access token.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 授权码：auth/authorize 返回
 */
public class AuthorizeBean {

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
     * Null until set, in which case there is no token to read.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 授权结果
     */
    public static class DataBean {

        /**
         * 访问令牌，请求头 Authorization: Bearer <access_token>
         */
        private String access_token;

        /**
         * The token is returned as stored, without the "Bearer " prefix; nothing here builds the
         * request header.
         */
        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
