/*
 * Holds the WeChat app payment reply. The outer class carries code and message, and its DataBean
 * holds the prepay session id, merchant id, nonce, timestamp and signature prepared for launching
 * payment in the WeChat app. Every value is a String stored as received.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 微信 app 支付参数：weixin/appPay 返回
 */
public class WxPayBean {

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 调起微信支付所需参数
     */
    public static class DataBean {

        /**
         * 随机串
         */
        private String noncestr;

        /**
         * 预支付交易会话id
         */
        private String prepayid;

        /**
         * 商户号
         */
        private String partnerid;

        /**
         * 时间戳
         */
        private String timestamp;

        /**
         * 签名
         */
        private String sign;

        /**
         * Keep every value exactly as received. The signature covers these parameters, so any
         * change, including trimming or reformatting, makes WeChat reject the payment.
         */
        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        /**
         * Kept as a String rather than a number, so it can be passed on in the exact form the
         * signature covers.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
