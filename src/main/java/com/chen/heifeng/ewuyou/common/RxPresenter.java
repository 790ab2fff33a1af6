/*
 * Base presenter that holds the attached view and context and collects Rx subscriptions so they
 * can be cancelled together. attachView stores both; detachView drops the view and clears the
 * subscriptions.
 */
package com.chen.heifeng.ewuyou.common;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * RxPresenter控制 订阅事件的解除
 */
public class RxPresenter<V extends BaseView> implements BasePresenter<V> {

    protected CompositeDisposable mCompositeDisposable;

    public V mView;
    public Context mContext;

    /**
     * 取消订阅
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes the subscriptions but keeps the container usable, so addSubscribe can
            // still add more after a detach.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 添加订阅
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 解除绑定
     */
    @Override
    public void detachView() {
        mView = null;
        unSubscribe();
    }

    /**
     * 释放
     */
    @Override
    public void onDestroy() {
        // Only drops the view and requests garbage collection; the subscriptions are cleared in
        // detachView, not here.
        if (mView != null) {
            mView = null;
            System.gc();
        }
    }
}
