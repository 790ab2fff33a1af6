package com.chen.heifeng.ewuyou.ui.mine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Weibo SDK's device-id part loads its native library (built for ARM only) when the class is
 * first used; on the test JVM the class is instrumented and that load is skipped.
 */
@Implements(className = "com.weibo.ssosdk.WeiboSsoSdk", isInAndroidSdk = false)
public class ShadowWeiboSsoSdk {

    @Implementation
    protected static void __staticInitializer__() {
    }
}
