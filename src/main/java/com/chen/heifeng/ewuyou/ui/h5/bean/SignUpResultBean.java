/*
 * Carries two int flags, sign-up success and Weibo login, and uses Gson to serialize them into
 * JSON keyed by the field names.
 */
package com.chen.heifeng.ewuyou.ui.h5.bean;

import com.google.gson.Gson;

/**
 * 活动报名回调
 * */
public class SignUpResultBean {

    //0:报名失败 ，1：报名成功
    private int isSignUpSuccess;
    //0:不是微博报名的 ，1：是微博登录的
    private int isWeiBo;

    public SignUpResultBean(int isSignUpSuccess,int isWeiBo) {
        this.isSignUpSuccess = isSignUpSuccess;
        this.isWeiBo = isWeiBo;
    }

    public String toJson(){
        Gson gson  = new Gson();
        return gson.toJson(this);
    }
}
