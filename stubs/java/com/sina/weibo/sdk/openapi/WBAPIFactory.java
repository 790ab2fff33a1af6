/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.openapi.WBAPIFactory of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Makes the IWBAPI. Sharing goes through the Weibo app, which a JVM host never has: the stand-in
 * behaves as the SDK does on a phone without it. A client-only share does nothing; the SDK's web
 * share page, its fallback for the other case, is not part of the stand-in, so that share does
 * nothing either. Results come back in the activity result, which doResultIntent reads as the SDK
 * does: extra "_weibo_resp_errcode" 0 done, 1 cancelled, 2 failed (message "_weibo_resp_errstr").
 */
public class WBAPIFactory {

    private static final String TAG = "WBAPI";

    public static IWBAPI createWBAPI(Context context) {
        return new WBAPI();
    }

    private static final class WBAPI implements IWBAPI {
        private AuthInfo authInfo;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public boolean isWBAppInstalled() {
            return false;
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            if (activity == null || message == null) {
                return;
            }
            Log.i(TAG, "share not sent (" + (authInfo == null ? "app not registered" : authInfo.getAppKey())
                    + "): Weibo not installed" + (clientOnly ? "" : ", no web share page"));
        }

        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            if (data == null || callback == null || data.getExtras() == null) {
                return;
            }
            int code = data.getExtras().getInt("_weibo_resp_errcode", -1);
            switch (code) {
                case 0:
                    callback.onComplete();
                    break;
                case 1:
                    callback.onCancel();
                    break;
                case 2:
                    callback.onError(new UiError(code, data.getExtras().getString("_weibo_resp_errstr"), "error from weibo client!"));
                    break;
                default:
                    break;
            }
        }
    }
}
