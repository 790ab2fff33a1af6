/*
 * Web-view screen for my-activity.html that keeps its own page in place. Every link the page tries
 * to follow opens in a new instance of this screen instead of the current view.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.common.BaseWebViewClient;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

public final class MyActivityActivity extends MyWebViewActivity {

    public static void open(Context c){

        IntentUtil.startActivity(c,MyActivityActivity.class);
    }
    /**
     * Stores the target URL under the "other_url" extra for the new instance.
     */
    public static void open(Context c,String url){
        Intent intent=new Intent(c,MyActivityActivity.class);
        intent.putExtra("other_url",url);
        IntentUtil.startActivity(c,intent);
    }

    @Override
    protected BaseWebViewClient getWebViewClient() {
        return new BaseWebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                open(mContext,url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    protected String loadH5File() {
        return "my-activity.html";
    }

}
