package com.chen.heifeng.ewuyou.common;

import android.content.Context;

/**
 * MVP 中 Presenter 的基础接口
 *
 * @param <V> 绑定的 View
 */
public interface BasePresenter<V extends BaseView> {

    /**
     * 绑定 View，界面创建时调用
     */
    void attachView(Context context, V view);

    /**
     * 解除绑定，界面销毁时调用
     */
    void detachView();

    /**
     * 释放
     */
    void onDestroy();
}
