package com.chen.heifeng.ewuyou.player;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The served Weibo SDK loads an Arm-only native library (sharewind) when CourseDetailsActivity
 * registers the app, which a JVM host cannot load: registering does nothing here. Not needed once the
 * SDK itself is replaced by a stand-in.
 */
@Implements(className = "com.sina.weibo.sdk.openapi.a", isInAndroidSdk = false)
public class ShadowWeiboApi {

    @Implementation
    protected void registerApp(Context context, com.sina.weibo.sdk.auth.AuthInfo authInfo) {
    }
}
