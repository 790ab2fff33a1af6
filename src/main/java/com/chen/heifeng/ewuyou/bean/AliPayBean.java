/*
 * Holds the reply of the Alipay app-pay request: a status code, a message and the order string in
 * data.
 */
package com.chen.heifeng.ewuyou.bean;

/**
 * 支付宝 app 支付：alipay/appPay 返回
 */
public class AliPayBean {

    /**
     * 接口状态码，"0" 表示成功，其它值时 message 为错误提示
     */
    private String code;

    /**
     * 接口返回的提示信息
     */
    private String message;

    /**
     * 支付宝订单字符串，交给 PayTask.payV2
     */
    private String data;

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
     * Null when the reply carries no data; otherwise the string is returned exactly as stored.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
