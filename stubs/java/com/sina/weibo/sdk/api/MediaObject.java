/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.api.MediaObject of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

import java.io.Serializable;

/** What a shared item carries: the link it opens, its id, title, text and thumbnail. */
public class MediaObject implements Serializable {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
