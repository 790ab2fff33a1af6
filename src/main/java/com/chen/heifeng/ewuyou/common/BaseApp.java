/*
 * Sets up app-wide services once per process in onCreate. It exposes the Application instance, the
 * Dagger AppComponent and the launch counter to the rest of the app through getters.
 */
package com.chen.heifeng.ewuyou.common;

import android.app.Application;

import com.chen.heifeng.ewuyou.dagger.component.AppComponent;
import com.chen.heifeng.ewuyou.dagger.component.DaggerAppComponent;
import com.chen.heifeng.ewuyou.dagger.module.AppModule;
import com.chen.heifeng.ewuyou.utils.Utils;
import com.example.wechatutillib.WeChatInitialize;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 应用入口：初始化存储、工具类、吐司、微信参数和 Dagger 的 AppComponent，并记录启动次数
 */
public class BaseApp extends Application {

    /**
     * 微信开放平台参数（替换为真实的 AppID 和 AppSecret）
     */
    private static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WE_CHAT_SECRET = "YOUR_WECHAT_APP_SECRET";

    /**
     * Hawk 中保存启动次数的 key
     */
    private static final String KEY_LAUNCH_APP_COUNT = "launch_app_count";

    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application is
     * created.
     */
    private static BaseApp instance;

    /**
     * 首页是否弹出广告：每次启动弹一次，弹出后置为 false，重新登录后再置为 true
     */
    public static boolean isShowAds = true;

    /**
     * 本次启动是第几次启动（从 1 开始），下载任务用它区分本次启动和以前启动时加入的任务
     */
    private int CUR_LAUNCH_COUNT;

    private AppComponent appComponent;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Hawk has to be built before the Hawk.get and Hawk.put calls below.
        Hawk.init(this).build();
        Utils.init(this);
        ToastUtils.init(this);
        WeChatInitialize.init(WE_CHAT_APP_ID, WE_CHAT_SECRET);

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        // 启动次数加一并保存
        CUR_LAUNCH_COUNT = Hawk.get(KEY_LAUNCH_APP_COUNT, 0) + 1;
        // Example: on the first launch Hawk has no value for the key, so get returns the default 0
        // and the count becomes 1. The next launch reads 1 and stores 2.
        Hawk.put(KEY_LAUNCH_APP_COUNT, CUR_LAUNCH_COUNT);
    }

    public int getCUR_LAUNCH_COUNT() {
        return CUR_LAUNCH_COUNT;
    }

    /**
     * Null until onCreate builds it, so activity components that depend on it can only be created
     * after that.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
