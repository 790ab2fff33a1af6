/*
 * Sets up web views in two ways. loadData configures a plain WebView and shows an HTML fragment
 * wrapped in a page that scales images to the width. initWebView opens the H5 site in a bridge web
 * view and, after each page of that site finishes, writes the logged-in user's data into its
 * localStorage. escapeJs and isH5Page support the second path, with login data read through
 * DataUtils.
 */
package com.chen.heifeng.ewuyou.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chen.heifeng.ewuyou.bean.LoginBean;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WvUtils {

    private static final String WEBVIEW_CONTENT = "<html><head></head><body style=\"margin:0;\">%s</body></html>";
    private static final String H5_URL = "https://h5.example/";
    public static void loadData(WebView webView,String news) {
        // A null view is ignored.
        if (webView == null) return;
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load HTTP resources; the constant exists from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //  允许 JS 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //  允许访问文件
        settings.setAllowFileAccess(true);
        settings.supportMultipleWindows();
        //  设置编码
        settings.setDefaultTextEncodingName("utf-8");
        //  开启应用程序缓存
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        //  隐藏缩放控制
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        String data = getWebViewContent(news);
        // news is trimmed inside getWebViewContent, so null news throws NullPointerException.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    private static String getWebViewContent(String news){
        String WEBVIEWCONTENT = "<html>\n" +
                "    <head>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "        <style>img{max-width: 100%; width:100%; height:auto;}</style>\n" +
                "    </head>\n" +
                "    <body>" + news.trim() +//这里是动态添加的文字内容
                " </body>" +
                "</html>";
        return WEBVIEWCONTENT;
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(Object value) {
        // Backslashes are doubled first so the escapes added afterwards are not doubled again; for
        // example, it's becomes it\'s. A null value becomes the text "null".
        String text = String.valueOf(value);
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    // 判断页面是否属于 H5 站点（协议、主机、端口一致）
    private static boolean isH5Page(String url) {
        // Scheme and host compare without case, and getPort returns -1 when no port is given, so
        // two URLs without ports match. A page without a scheme or host fails the check.
        if (url == null) return false;
        Uri page = Uri.parse(url);
        Uri home = Uri.parse(H5_URL);
        return home.getScheme().equalsIgnoreCase(page.getScheme())
                && home.getHost().equalsIgnoreCase(page.getHost())
                && home.getPort() == page.getPort();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WVJBWebView webView) {
        // DOM storage must be on for window.localStorage to be available to the script run in
        // onPageFinished.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            // Remembers the URL reloaded on pre-19 devices, so each page is reloaded only once.
            private String reloadedUrl;

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips pages outside the H5 site, so login data goes only to that origin.
                if (!isH5Page(url)) {
                    return;
                }
                LoginBean.DataBean dataBean = DataUtils.getLoginData();
                // Nothing is written when no login data is stored.
                if (dataBean==null){
                    return;
                }
                // 把登录信息写入页面的 localStorage
                String saveData = "window.localStorage.setItem('id','"+ escapeJs(dataBean.getId()) +"');" +
                        "window.localStorage.setItem('userName','"+ escapeJs(dataBean.getUserName()) +"');" +
                        "window.localStorage.setItem('Authorization','"+ escapeJs(DataUtils.getToken()) +"');" +
                        "window.localStorage.setItem('userPassword','"+ escapeJs(DataUtils.getPassword()) +"');" +
                        "window.localStorage.setItem('isAndroidEn','1');" +
                        "window.localStorage.setItem('isVip','"+ escapeJs(dataBean.getIsVip()) +"');";
                // Values are escaped because they are placed inside single-quoted JS strings; on
                // API 19 and later the script runs directly.
                if (Build.VERSION.SDK_INT >= 19) {
                    view.evaluateJavascript(saveData, null);
                } else {
                    // Before API 19 the script runs through a javascript: URL, then the page
                    // reloads once so its scripts start with the stored values. The second finish
                    // for the same URL clears reloadedUrl instead of reloading again, which stops
                    // an endless reload loop.
                    view.loadUrl("javascript:(function(){"+saveData+"})()");
                    if (!url.equals(reloadedUrl)) {
                        reloadedUrl = url;
                        view.reload();
                    } else {
                        reloadedUrl = null;
                    }
                }
            }

        });

        // App cache is turned off after the client is set, then the site's home page is loaded.
        webView.getSettings().setAppCacheEnabled(false);
        webView.loadUrl(H5_URL);
    }
}
