/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.auth.AuthInfo of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo registration: app key, redirect URL, scope and the calling package. */
public final class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;
    private final String packageName;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        this.packageName = context.getPackageName();
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }

    public String getPackageName() {
        return packageName;
    }
}
