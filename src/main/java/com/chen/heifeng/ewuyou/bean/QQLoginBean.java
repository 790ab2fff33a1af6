/*
 * Holds the login result delivered by the QQ SDK, with the openid, the access token and its
 * lifetime as plain fields behind getters and setters and no logic.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * QQ SDK 登录成功时 onComplete 返回的 JSON
 */
public class QQLoginBean {

    /**
     * QQ openid
     */
    private String openid;

    /**
     * QQ 访问令牌
     */
    private String access_token;

    /**
     * 令牌有效期（秒）
     */
    private long expires_in;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * This is a duration in seconds, not an expiry timestamp. A missing value leaves the long
     * default of 0.
     */
    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
