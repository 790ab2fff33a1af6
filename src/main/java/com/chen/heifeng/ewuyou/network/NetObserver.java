/*
 * Turns the outcome of an RxJava request that emits ResponseThrowable into success and error
 * callbacks for subclasses. onNext treats a code of "0" as success and anything else as an error,
 * while onError maps the exception type and network state to a user-facing message. By default
 * error messages are shown as toasts, and the code-aware overloads are empty hooks for subclasses
 * to override.
 */
package com.chen.heifeng.ewuyou.network;

import android.util.Log;

import com.chen.heifeng.ewuyou.network.helper.ResponseThrowable;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.Utils;
import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public abstract class NetObserver implements Observer<ResponseThrowable> {
    public static final String TAG = "NetObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(TAG, "onerror:" + e.getMessage());
        // SocketTimeoutException is not a SocketException, so the timeout branch below can still
        // be reached. Other exception types show a generic message, or only the offline message.
        if (e instanceof SocketException) {
            onHandleError("网络异常");
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            onHandleError("请求超时");
        } else if (e instanceof JsonParseException) {
            onHandleError("数据解析失败");
        } else if (Utils.isNetworkAvailable()) {
            onHandleError("请求失败");
        }
        // Checked on its own, after the branch above, so offline a SocketException gives two
        // calls: "网络异常" and then "网络连接断开".
        if (!Utils.isNetworkAvailable()) {
            onHandleError("网络连接断开");
        }
    }

    @Override
    public void onNext(ResponseThrowable baseResponse) {
        Log.i(TAG, "onNext:" + baseResponse.toString());
        // code must be non-null, since equals is called on it; the comparison is by string, so "0"
        // counts as success but "00" does not.
        if (baseResponse.code.equals("0")) {//服务器响应成功并返回数据
            // Both success overloads run, the message-only one first; subclasses must implement
            // that one and may override the two-argument one to see the code.
            onHandleSuccess(baseResponse.message);
            onHandleSuccess(baseResponse.code, baseResponse.message);
        } else {
            /**
             * 这里只返回错误描述及错误码
             * 由callback分发对应码使用者解析实体
             */
            onHandleError(baseResponse.message);
            // Runs after the message-only overload, so an override here still comes after the
            // default toast unless the one-argument version is overridden too.
            onHandleError(baseResponse.code, baseResponse.message);
        }

    }

    @Override
    public void onComplete() {

    }

    protected abstract void onHandleSuccess(String message);

    protected void onHandleAssetsPwd(){

    }

    /**
     * Every error path in onNext and onError passes through here, so overriding it replaces the
     * toast.
     */
    protected void onHandleError(String message) {
        ToastUtils.show(message);
    }

    protected void onHandleSuccess(String code, String message) {

    }

    protected void onHandleError(String code, String message) {

    }
}
