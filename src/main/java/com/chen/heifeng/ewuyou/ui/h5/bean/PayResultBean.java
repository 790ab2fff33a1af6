/*
 * Holds one pay-result flag and uses Gson to turn it into a JSON object whose key is the field
 * name isPaySuccess.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

import com.google.gson.Gson;

/**
 * 支付错误回调
 * */
public class PayResultBean {
    private int isPaySuccess;

    public PayResultBean(int isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    public String toJson(){
        Gson gson  = new Gson();
        return gson.toJson(this);
    }
}
