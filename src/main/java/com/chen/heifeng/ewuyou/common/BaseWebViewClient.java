/*
 * Decides for each navigation whether the WebView loads a URL itself or hands it to another app,
 * based only on the URL scheme.
 */
package com.chen.heifeng.ewuyou.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chen.heifeng.ewuyou.utils.LogUtils;

/**
 * H5 页面的 WebViewClient：网页链接（http、https、file、about、data、javascript）在当前 WebView 中打开，
 * 其它协议（tel:、mailto:、weixin:、alipays: 等）交给系统中能处理的应用
 */
public class BaseWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView handle the load itself.
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A relative URL has no scheme, so it stays in the WebView. Lowercasing makes "HTTPS"
        // match "https".
        if (scheme == null || isWebScheme(scheme.toLowerCase())) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because the view's context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e("没有可以打开该链接的应用 >> " + url);
        }
        // Returns true even when no app was found, so the WebView never tries to load a scheme it
        // cannot show.
        return true;
    }

    private static boolean isWebScheme(String scheme) {
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return true;
            default:
                return false;
        }
    }
}
