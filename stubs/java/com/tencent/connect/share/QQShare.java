/*
 * Stand-in (not the real SDK): replaces com.tencent.connect.share.QQShare of the QQ (Tencent Connect)
 * SDK, which no registry serves. Only the share-bundle keys the app uses; their values are the literal
 * keys the app's other screens put into the same bundles ("title", "imageLocalUrl", "req_type", 5, ...).
 */
package com.tencent.connect.share;

public final class QQShare {

    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    /** Kind of share; absent means a web page (title, summary, target url, image url). */
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** A local image only (SHARE_TO_QQ_IMAGE_LOCAL_URL). */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;

    private QQShare() {
    }
}
