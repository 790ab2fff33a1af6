/*
 * Stand-in (not the real SDK): replaces com.sina.weibo.sdk.api.ImageObject of the Weibo SDK (io.github.sinaweibosdk:core). The served
 * SDK loads native libraries built for Arm only (libsharewind via WeiboSsoSdk) when an app registers,
 * so it cannot run on a JVM host. Only the members the app uses.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** An image to post, kept as JPEG bytes. */
public class ImageObject extends MediaObject {
    public byte[] imageData;

    public void setImageData(Bitmap bitmap) {
        if (bitmap == null) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
