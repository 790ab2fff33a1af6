/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.share.WbShareCallback of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

/** Receives the outcome of a share, handed over through IWBAPI.doResultIntent. */
public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
