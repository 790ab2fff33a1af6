/*
 * Builds Retrofit service proxies over OkHttp for the app's JSON API and watches response logs for
 * an expired login. getInstance goes through getHttp, which keeps one Http object and refreshes
 * its weak Context. createBaseApi then builds a fresh client with a 50 MiB disk cache under that
 * context's cache directory, header/token, logging and cache interceptors, and the base URL from
 * getUrlAddress. The logging callback parses each log line that is a JSON object and notifies the
 * registered OnLoginOutListener when its status is 403. The static token is loaded from DataUtils
 * by the first request that finds it empty.
 */
package com.chen.heifeng.ewuyou.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：获取getInstance 对象
 */
public class Http {
    /**
     * Shared by every client built here; once non-empty it is not reloaded from DataUtils, so a
     * new token has to be assigned here directly or the field cleared first.
     */
    public static String mToken = "";
    private final String TAGS = "HttpApi";
    @SuppressLint("StaticFieldLeak")
    private static Http http;
    private static WeakReference<Context> contextWeakReference;

    /**
     * Belongs to the singleton, and every client built by it uses the same logger, so the listener
     * set last is the one all clients report to.
     */
    private OnLoginOutListener onLoginOutListener;

    /**
     * Receives every line HttpLoggingInterceptor writes at BODY level, including header lines and
     * response bodies; only lines that parse to a JSON object are deserialized into
     * JudgeLoginStatusBean.
     */
    private HttpLoggingInterceptor.Logger loggerInterceptor = message -> {
        LogUtils.e(TAGS, message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (validate(message)) {
            try {
                Gson gson = new Gson();
                JudgeLoginStatusBean judgeLoginStatusBean = gson.fromJson(message, JudgeLoginStatusBean.class);
                // A status of 403 hands the whole raw message to the listener; other statuses, or
                // no listener, are ignored.
                if (onLoginOutListener != null && 403 == judgeLoginStatusBean.getStatus()) {
                    onLoginOutListener.onLoginOut(message);
                }
            } catch (JsonSyntaxException e) {
                LogUtils.e("登录未过期message --> " + message);
                e.printStackTrace();
            }
        }
    };

    private Interceptor XRequestedWithInterceptor = chain -> chain.proceed(chain
            .request()
            .newBuilder()
            .addHeader("X-Requested-With", "XMLHttpRequest")
            .build());

    /**
     * Application interceptor run for each call; it adds JSON content-type and XMLHttpRequest
     * headers, and adds an Authorization header only when a token is available after initToken.
     */
    private Interceptor requestHeaderInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        builder.addHeader("X-Requested-With", "XMLHttpRequest");
        initToken();
        if (!TextUtils.isEmpty(mToken)) {
            // A token "abc" gives "Authorization: Bearer abc"; an empty token sends no
            // Authorization header at all.
            builder.addHeader("Authorization", "Bearer " + mToken);
        }

        return chain.proceed(builder.build());
    };

    // 缓存设置（加入网络拦截器中）
    private Interceptor httpCacheInterceptor = chain -> {
        Request request = chain.request();
        // Offline, the request is rebuilt with FORCE_CACHE so OkHttp answers from the disk cache
        // instead of the network.
        if (!Utils.isNetworkAvailable()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        if (Utils.isNetworkAvailable()) {
            // 有网络时 设置缓存超时时间0个小时
            int maxAge = 0;
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public,max-age = " + maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 无网络时，设置超时为4周
            int maxStale = 60 * 60 * 24 * 28;
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, so stale entries up to 28 days old are
            // allowed.
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale = " + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
        return originalResponse;
    };

    public Http() {
    }

    /**
     * Every call builds a new OkHttpClient and Retrofit proxy, all sharing the same http_cache
     * directory.
     */
    public static APPService getInstance(Context context) {
        return Http.getHttp(context).createBaseApi(APPService.class);
    }

    /**
     * Each call replaces the weak Context even when the instance already exists; createBaseApi and
     * createOtherApi read that context, so getHttp must run before either, and the context must
     * still be alive.
     */
    public static Http getHttp(Context context) {
        contextWeakReference = new WeakReference<>(context);
        if (http == null) {
            http = new Http();
        }
        return http;
    }

    /**
     * DataUtils is consulted only while mToken is empty, so a token read once is reused for all
     * later requests.
     */
    private void initToken() {
        if (TextUtils.isEmpty(mToken)) {
            mToken = DataUtils.getToken();

        }
    }

    /**
     * Returns false when parsing throws or yields null, and for arrays, primitives and JSON null,
     * so only object-shaped messages reach Gson.
     */
    private boolean validate(String message) {

        JsonElement element;
        try {
            element = new JsonParser().parse(message);
        } catch (Exception exception) {
            return false;
        }

        if (element == null) {
            return false;
        }

        return element.isJsonObject();

    }

    /**
     * Logging is added before requestHeaderInterceptor, so the logged request does not yet carry
     * the headers and token added after it; the cache interceptor runs at network level on the
     * final request.
     */
    public <T> T createBaseApi(Class<T> baseApiClass) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String cacheDir = contextWeakReference.get().getCacheDir().getAbsolutePath() + File.separator + "http_cache";
        File httpCacheDirectory = new File(cacheDir);
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs();
        }
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        long SIZE_OF_CACHE = 50 * 1024 * 1024; // 50 MiB

        builder.cache(new Cache(httpCacheDirectory, SIZE_OF_CACHE));
        builder.addNetworkInterceptor(httpCacheInterceptor);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(loggerInterceptor);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logging);
        builder.addInterceptor(requestHeaderInterceptor);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getUrlAddress(0))
                .build();
        return retrofit.create(baseApiClass);
    }

    /**
     * Same client setup as createBaseApi; only the base URL differs, chosen by type through
     * getUrlAddress.
     */
    public <T> T createOtherApi(Class<T> baseApiClass, int type) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String cacheDir = contextWeakReference.get().getCacheDir().getAbsolutePath() + File.separator + "http_cache";
        File httpCacheDirectory = new File(cacheDir);
        if (!httpCacheDirectory.exists()) {
            httpCacheDirectory.mkdirs();
        }
        long SIZE_OF_CACHE = 50 * 1024 * 1024; // 50 MiB

        builder.cache(new Cache(httpCacheDirectory, SIZE_OF_CACHE));
        builder.addNetworkInterceptor(httpCacheInterceptor);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(loggerInterceptor);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logging);
        builder.addInterceptor(requestHeaderInterceptor);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(getUrlAddress(type))
                .build();
        return retrofit.create(baseApiClass);
    }

    public MultipartBody.Part createMultipartBodyPart(String partName, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }

    public void setOnLoginOutListener(OnLoginOutListener onLoginOutListener) {
        this.onLoginOutListener = onLoginOutListener;
    }

    /**
     * 获取url
     *
     * @return
     */
    private String getUrlAddress(int type) {

        // Only type 0 has an address; any other type returns an empty string, which Retrofit's
        // baseUrl throws IllegalArgumentException for.
        switch (type) {
            case 0:
                // The system property "app.server" points the app at another server, e.g. the backend stand-in.
                return System.getProperty("app.server", "https://www.app-server.example/");
            default:
                return "";
        }

    }

    /**
     * Callback for a 403 status seen in a logged JSON response; it receives the raw response text.
     */
    public interface OnLoginOutListener {
        void onLoginOut(String message);
    }
}
