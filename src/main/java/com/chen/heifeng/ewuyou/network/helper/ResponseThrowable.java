/*
 * Error type that turns any failure in a request chain into a string code plus a user-facing
 * message. handleException tests the incoming throwable against a fixed order of types, and the
 * first match wins; getHttpMessage supplies the text for HTTP status codes. getMessage returns
 * only the message field, never the wrapped cause's message.
 */
package com.chen.heifeng.ewuyou.network.helper;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 网络请求的统一异常：RxUtil.exceptionTransformer 把请求链上的任何错误都转换成它，
 * 所以订阅处可以直接把错误当作 ResponseThrowable 使用。
 * code 与接口的状态码同为字符串，本地错误码都不是 "0"，不会被当作成功。
 */
public class ResponseThrowable extends Exception {

    /**
     * 未知错误
     */
    public static final String UNKNOWN = "1000";
    /**
     * 数据解析错误
     */
    public static final String PARSE_ERROR = "1001";
    /**
     * 网络错误（无法连接、连接中断）
     */
    public static final String NETWORK_ERROR = "1002";
    /**
     * 证书验证错误
     */
    public static final String SSL_ERROR = "1005";
    /**
     * 请求超时
     */
    public static final String TIMEOUT_ERROR = "1006";

    /**
     * 错误码：HTTP 错误时为 HTTP 状态码，其它为上面的本地错误码
     */
    public String code;
    /**
     * 给用户看的错误描述
     */
    public String message;

    /**
     * Leaves message null; handleException sets it right after, and getMessage returns null until
     * then.
     */
    public ResponseThrowable(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    /**
     * Also passes message to super, though getMessage reads the field instead.
     */
    public ResponseThrowable(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 把请求过程中的错误转换为 ResponseThrowable，已经是 ResponseThrowable 的原样返回。
     * 解析错误要在 IOException 之前判断，因为 MalformedJsonException 也是 IOException；
     * 超时要在网络错误之前判断，因为 SocketTimeoutException 也是 IOException。
     */
    public static ResponseThrowable handleException(Throwable e) {
        // Returned as is, so a chain that converts errors twice keeps the first code and message.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            // Example: a 404 response gives code "404" and the not-found text.
            ex = new ResponseThrowable(e, String.valueOf(httpCode));
            ex.message = getHttpMessage(httpCode);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.message = "数据解析失败";
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException
                || e instanceof TimeoutException
                || e instanceof InterruptedIOException) {
            // InterruptedIOException is the parent of SocketTimeoutException, so any interrupted
            // IO, not only a socket timeout, lands here.
            ex = new ResponseThrowable(e, TIMEOUT_ERROR);
            ex.message = "请求超时";
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketException) {
            // SocketException is the parent of ConnectException, so ConnectException would match
            // here even without its own test.
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.message = "网络连接失败，请检查网络";
        } else if (e instanceof IOException) {
            // Any other IOException still counts as a network error, but with a more general
            // message.
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.message = "网络异常";
        } else {
            // A non-IO throwable that matched nothing above, for example a NullPointerException in
            // a map step, becomes code 1000.
            ex = new ResponseThrowable(e, UNKNOWN);
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * HTTP 状态码对应的提示
     */
    private static String getHttpMessage(int httpCode) {
        switch (httpCode) {
            case 401:
            case 403:
                return "登录已过期，请重新登录";
            case 404:
                return "请求的地址不存在";
            case 408:
            case 504:
                return "请求超时";
            case 500:
            case 502:
            case 503:
                return "服务器异常，请稍后重试";
            default:
                // Example: 429 falls through to here and reads 网络错误（429）.
                return "网络错误（" + httpCode + "）";
        }
    }

    @Override
    public String toString() {
        return "ResponseThrowable{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
