/*
 * Static helpers that build reusable transformers for request observables; the private constructor
 * keeps the class from being instantiated.
 */
package com.chen.heifeng.ewuyou.network.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求链的公共变换，按 rxSchedulers、exceptionTransformer 的顺序 compose。
 */
public class RxUtil {

    private RxUtil() {
    }

    /**
     * 线程切换：在 io 线程请求，回到主线程回调
     */
    public static <T> ObservableTransformer<T, T> rxSchedulers() {
        // subscribeOn moves subscription and upstream work to the io pool; observeOn delivers each
        // item and the terminal event on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 异常转换：请求链上的任何错误都转换成 ResponseThrowable 再交给订阅者，
     * 所以错误回调可以按 ResponseThrowable 读取 code 和 message。
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // onErrorResumeNext swaps the failed stream for one that emits only the converted error,
        // so onError receives a ResponseThrowable and no values are added.
        return upstream -> upstream.onErrorResumeNext(new HttpResponseFunc<T>());
    }

    private static class HttpResponseFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            // Observable.error ends the replacement stream at once with that single error.
            return Observable.error(ResponseThrowable.handleException(throwable));
        }
    }
}
