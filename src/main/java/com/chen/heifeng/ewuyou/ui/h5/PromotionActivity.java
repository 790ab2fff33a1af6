/*
 * Hosts promotion.html in the shared web-view screen and lets the page share a promotion to
 * WeChat, QQ or Weibo. A bridge handler parses the page's share data into promotionBean and opens
 * a ShareDialog. The dialog calls back into share with a channel label. The QQ, WeChat and Weibo
 * clients are created lazily on first use rather than at start-up. Weibo results come back through
 * onActivityResult, which hands them to the SDK with this activity as the WbShareCallback.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.dialog.ShareDialog;
import com.chen.heifeng.ewuyou.ui.h5.bean.SharePromotionBean;
import com.chen.heifeng.ewuyou.utils.BitmapUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.example.wechatutillib.WeChatImpl;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * @Description: 活动推广
 */

public final class PromotionActivity extends MyWebViewActivity implements ShareDialog.ShareController, WbShareCallback {
    /**
     * Set only by the bridge handler. showShareDialog refuses to open the dialog while it is null,
     * and share assumes it is set.
     */
    private SharePromotionBean promotionBean;
    /**
     * Built once and reused, so every later request shows the same dialog instance.
     */
    private ShareDialog.Builder builderShare;
    private WeChatImpl weChatImpl;
    private  Tencent mTencent;
    private IWBAPI mWBAPI;
    public static void open(Context context) {
        IntentUtil.startActivity(context, PromotionActivity.class);
    }

    @Override
    protected String loadH5File() {
        return "promotion.html";
    }

    @Override
    protected void initH5Contact() {
        super.initH5Contact();
        getH5WebView().registerHandler("getShearInfoPromotion", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Acts only within 1000 ms of the inherited updownTime; otherwise the call just
                // restamps it. For example, with updownTime at 0, a call at 400 ms opens the
                // dialog, while one at 2000 ms only sets updownTime to 2000.
                if (System.currentTimeMillis()-updownTime<1000){
                    try{
                        String params = String.valueOf(data);
                        SharePromotionBean promotionBean = new Gson().fromJson(params,SharePromotionBean.class);
                        // The local variable shadows the field, so the qualified name is needed to
                        // store it. If data was null, Gson returns null and showShareDialog then
                        // shows the failure toast.
                        PromotionActivity.this.promotionBean = promotionBean;
                        showShareDialog();
                    }catch(Exception e){
                        e.printStackTrace();
                        ToastUtils.show("分享失败");
                    }
                }else{
                    updownTime = System.currentTimeMillis();
                }
            }
        });




    }


    @Override
    protected void onPause() {
        // Calls dismiss whether or not the dialog is showing, and does so before the base onPause.
        if (builderShare != null){
            builderShare.dismiss();
        }
        super.onPause();
    }

    private void showShareDialog(){

        if (promotionBean == null){
            ToastUtils.show("分享失败");
            return;
        }
        // Only the first call creates the builder. The controller and cancel listener set here
        // stay attached for later shows.
        if (builderShare == null){
            builderShare =  new ShareDialog.Builder(mContext,false)
                    .setOnShareController(this)
                    .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }
        builderShare.show();
    }

    /**
     * Only failures reach the user, as a toast of the library's message.
     */
    private void initWeChatImpl() {
        weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
            @Override
            public void onSuccess(int type, Object object) {

            }

            @Override
            public void onFailure(int type, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void share(String type) {
        switch (type){
            case "朋友圈":{
                if (weChatImpl == null){
                    initWeChatImpl();
                }
                // The share is sent from the image callback. The log below runs at once, before
                // the image has loaded.
                BitmapUtils.getBitmap(promotionBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        weChatImpl.shareWebUrl(true,promotionBean.getUrl(),promotionBean.getTitle(),promotionBean.getDigest(),bitmap);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        ToastUtils.show("分享失败");
                    }
                });
                LogUtils.e("微信分享 >> "+promotionBean.getImgSrc());

                break;
            }
            case "微信":{
                if (weChatImpl == null){
                    initWeChatImpl();
                }
                // Same as the case above, except that the first argument to shareWebUrl is false.
                BitmapUtils.getBitmap(promotionBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        weChatImpl.shareWebUrl(false,promotionBean.getUrl(),promotionBean.getTitle(),promotionBean.getDigest(),bitmap);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        ToastUtils.show("分享失败");
                    }
                });
                break;
            }
            case "QQ":{
                // Created on the first QQ share and kept for later ones.
                if (mTencent == null){
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }
                Bundle params = new Bundle();
                params.putString("title", promotionBean.getTitle());
                params.putString("summary",  promotionBean.getDigest());
                params.putString("targetUrl",   promotionBean.getUrl());
                params.putString("imageUrl", promotionBean.getImgSrc());
                params.putString("appName",  "安心听");
                // onError shows the SDK's message. Completion and cancel are silent.
                mTencent.shareToQQ(this, params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtils.show(uiError.errorMessage);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            }
            case "微博":{
                doWeiboShare();
                break;
            }
            // Any label not matched above is echoed back as a toast.
            default:{
                ToastUtils.show(type);
                break;
            }
        }
    }


    /**
     * Called only from doWeiboShare, the first time a Weibo share reaches the send step.
     */
    private void initWeibo() {
        AuthInfo mAuthInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://www.app.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        mWBAPI.registerApp(mContext, mAuthInfo);
    }

    private void doWeiboShare() {
        // The message is built only after the image loads. A load failure shows a toast and sends
        // nothing.
        BitmapUtils.getBitmap(promotionBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = "我正在安心听心理APP畅听好课";
                weiboMessage.textObject = textObject;

                WebpageObject webpageObject = new WebpageObject();
                // A fresh random UUID gives each message's webpage object its own identifier.
                webpageObject.identify = UUID.randomUUID().toString();
                webpageObject.title = promotionBean.getTitle();
                webpageObject.description = promotionBean.getDigest();
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    // Compresses to JPEG at quality 85. If compression throws, thumbData stays
                    // unset and the message is still sent.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
                    webpageObject.thumbData = byteArrayOutputStream.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (byteArrayOutputStream != null) {
                            byteArrayOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                webpageObject.actionUrl = promotionBean.getUrl();
                // The promotion URL serves both as the link target and as the default text.
                webpageObject.defaultText = promotionBean.getUrl();
                weiboMessage.mediaObject = webpageObject;

                // mWBAPI exists only after the first Weibo share reaches this point, which is also
                // what onActivityResult checks.
                if (mWBAPI == null){
                    initWeibo();
                }
                mWBAPI.shareMessage(PromotionActivity.this, weiboMessage, false);
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.show("分享失败");
            }
        });

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWBAPI!=null){
            mWBAPI.doResultIntent(data, this);
        }
    }

    /**
     * Successful and cancelled Weibo shares are silent; only onError reacts.
     */
    @Override
    public void onComplete() {
        //分享完成

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError error) {
        LogUtils.e("微博分享失败：" + error.errorMessage);
        ToastUtils.show(error.errorMessage);
    }

}
