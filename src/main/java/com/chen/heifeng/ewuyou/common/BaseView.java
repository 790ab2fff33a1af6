package com.chen.heifeng.ewuyou.common;

/**
 * MVP 中 View 的基础接口：请求时的等待弹窗
 */
public interface BaseView {

    /**
     * 显示等待弹窗
     */
    void showDialog();

    /**
     * 隐藏等待弹窗
     */
    void hideDialog();
}
