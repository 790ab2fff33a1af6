/*
 * Holds the six payment values as strings with plain accessors and no checks. Every field starts
 * null, so each value a reader needs must be set first. The values pass on as given, including the
 * timestamp, which is text here and not a number.
 */
package com.example.wechatutillib.bean;

/**
 * 微信支付参数，由 WeChatImpl.pay 填入 PayReq。
 * package_value 对应 PayReq.packageValue，app 支付固定为 "Sign=WXPay"。
 */
public class WeiXinPay {

    /**
     * 随机串
     */
    private String noncestr;

    /**
     * 扩展字段
     */
    private String package_value;

    /**
     * 商户号
     */
    private String partnerid;

    /**
     * 预支付交易会话id
     */
    private String prepayid;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * 签名，为空时不设置
     */
    private String sign;

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackage_value() {
        return package_value;
    }

    public void setPackage_value(String package_value) {
        this.package_value = package_value;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * Text only: no unit, format or range is checked, so a wrong timestamp shows up only where the
     * values are used.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * May return null or an empty string; per the field comment, an empty sign is not set on the
     * request, so both cases need handling by the reader.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
