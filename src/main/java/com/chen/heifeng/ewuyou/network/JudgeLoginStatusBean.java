package com.chen.heifeng.ewuyou.network;

/**
 * 判断登录状态：Http 的日志拦截器把每一行能解析成 JSON 对象的日志读成这个类，
 * status 为 403 表示登录已过期。
 */
public class JudgeLoginStatusBean {

    /**
     * 服务器返回的 HTTP 状态，403 表示登录已过期；JSON 中没有该字段时为 0
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
