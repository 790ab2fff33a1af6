/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.api.TextObject of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

/** The text of a Weibo post. */
public class TextObject extends MediaObject {
    public String text;
}
