/*
 * Holds one token answer: an access token with its lifetime, a refresh token and the user's ids,
 * all mutable and unchecked. No receive time is stored, so a caller that needs to know when the
 * token lapses must record that moment itself, because expires_in is relative.
 */
package com.example.wechatutillib.bean;

/**
 * 微信 OAuth 接口 sns/oauth2/access_token 返回的 JSON，字段名与微信一致
 */
public class WeiXinToken {

    /**
     * 接口调用凭证
     */
    private String access_token;

    /**
     * 凭证有效期（秒）
     */
    private int expires_in;

    /**
     * 刷新凭证
     */
    private String refresh_token;

    /**
     * 授权用户的 openid
     */
    private String openid;

    /**
     * 授权作用域
     */
    private String scope;

    /**
     * 授权用户的 unionid
     */
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * A relative lifetime in seconds and a primitive, so a missing value reads 0; for example 7200
     * means two hours after the answer arrived.
     */
    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
