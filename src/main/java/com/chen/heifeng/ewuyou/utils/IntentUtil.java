package com.chen.heifeng.ewuyou.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 页面跳转
 * Starting a screen from a context that is not an Activity (application, service) needs
 * FLAG_ACTIVITY_NEW_TASK, so it is added there.
 */
public class IntentUtil {

    public static void startActivity(Context context, Class<?> clazz) {
        startActivity(context, new Intent(context, clazz));
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 用浏览器打开链接
     * An empty link does nothing; a link without a scheme is opened as http.
     */
    public static void openWebLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.e("openWebLink >> 链接为空");
            return;
        }
        String link = url.trim();
        if (!link.contains("://")) {
            link = "http://" + link;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            // No browser installed.
            LogUtils.e("openWebLink >> " + e.getMessage());
        }
    }
}
