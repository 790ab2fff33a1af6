/*
 * Carries one callback result in three mutable fields; no value is checked, so testing the type
 * and errCode is left to whoever reads it.
 */
package com.example.wechatutillib.bean;

/**
 * 微信回调结果，由回调页面交给 WeChatInitialize.callBack。
 * type 为 WeChatImpl 的 CODE_TYPE_LOGIN（120）、CODE_TYPE_SHARE（121）或 CODE_TYPE_PAY（122）。
 */
public class WeiXin {

    /**
     * 回调类型：120 登录，121 分享，122 支付
     */
    private int type;
    /**
     * 微信返回的错误码，0 为成功
     */
    private int errCode;
    /**
     * 登录授权返回的 code，其它类型为空字符串
     */
    private String code;

    /**
     * Stores the values as given, so a null code or a type outside the three listed passes through
     * unchanged.
     */
    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Gives debugging text such as WeiXin{type=120, errCode=0, code='abc'}; a null code prints as
     * null between the quotes.
     */
    @Override
    public String toString() {
        return "WeiXin{" +
                "type=" + type +
                ", errCode=" + errCode +
                ", code='" + code + '\'' +
                '}';
    }
}
