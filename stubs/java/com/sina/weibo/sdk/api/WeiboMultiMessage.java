/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.api.WeiboMultiMessage of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

import java.io.Serializable;

/** One post: text, an image and/or a media card. */
public class WeiboMultiMessage implements Serializable {
    public TextObject textObject;
    public ImageObject imageObject;
    public MediaObject mediaObject;
}
