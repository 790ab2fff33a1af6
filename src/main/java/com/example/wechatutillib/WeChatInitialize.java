/*
 * Holds the app id and secret as process-wide static settings and one static CallBack slot; init
 * must run before WeChatImpl is constructed.
 */
package com.example.wechatutillib;

import com.example.wechatutillib.bean.WeiXin;

public class WeChatInitialize {
    //微信参数配置
    public static String WE_CHAT_APP_ID = "";
    public static String WE_CHAT_SECRET = "";

    /**
     * 微信授权回调
     */
    public interface CallBack {
        void call(WeiXin weiXin);
    }

    public static void init(String appId, String secret) {
        WE_CHAT_APP_ID = appId;
        WE_CHAT_SECRET = secret;
    }

    private static CallBack call;

    public static void setCall(CallBack call) {
        WeChatInitialize.call = call;
    }

    public static void callBack(WeiXin weiXin) {
        // Results are dropped while no receiver is registered.
        if (call != null)
            call.call(weiXin);
    }
}
