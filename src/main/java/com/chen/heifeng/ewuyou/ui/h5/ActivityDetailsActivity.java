/*
 * Shows the detail page of one offline activity in the web view, chosen by the id passed to open,
 * and lets that page start sharing to Weibo, WeChat chat, WeChat Moments or QQ. The page calls two
 * registered JavaScript bridge handlers. The share handler parses its JSON payload into
 * activeShareBean, which the share steps read, and then shows a ShareDialog that is built once.
 * The dialog calls share with the chosen target label, which builds that platform's payload and
 * creates each SDK client on first use. Weibo sharing loads the cover image through Glide first,
 * and its result comes back through onActivityResult into the WbShareCallback methods at the end.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.dialog.ShareDialog;
import com.chen.heifeng.ewuyou.ui.h5.bean.ActiveShareBean;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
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
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class ActivityDetailsActivity extends MyWebViewActivity implements
        ShareDialog.ShareController, WbShareCallback {
    /**
     * Intent extra key under which open stores the activity id and loadH5File reads it back.
     */
    private static final String ACTIVITY_ID="activity_id";

    public static void open(Context c,String id){
        Intent intent=new Intent(c,ActivityDetailsActivity.class);
        intent.putExtra(ACTIVITY_ID,id);
        IntentUtil.startActivity(c,intent);

    }

    @Override
    protected String loadH5File() {
        // Page name with the activity id as its query, e.g. id "42" gives
        // lineActivity-details.html?id=42; a missing extra gives id=null, because concatenation
        // turns a null string into "null".
        return "lineActivity-details.html?id="+getIntent().getStringExtra(ACTIVITY_ID);
    }

    @Override
    protected void initH5Contact() {
        // Runs the base setup before registering this page's two handlers.
        super.initH5Contact();
        // Acts only on a call that comes within 1000 ms of the recorded time; otherwise it just
        // stores the current time in updownTime. So calls at t=0 and t=600 ms go home on the
        // second call, while calls 1500 ms apart only refresh the stamp. The field is shared with
        // the share handler, so a call to either one arms the other.
        getH5WebView().registerHandler("webGoBackToMain", (data, function) -> {
            LogUtils.e("返回首页");
            if (System.currentTimeMillis() - updownTime < 1000) {
                HomeActivity.goToHome(mContext);
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        // Same timing gate as the handler above. When it passes, data is turned into a string,
        // parsed as JSON and stored before the dialog opens. A null payload becomes the text
        // "null", which Gson reads as a null bean, so showShareDialog then shows the failure
        // toast. A parse exception shows the toast and leaves the previous bean in place.
        getH5WebView().registerHandler("getShearInfoLineActivety", (data, function) -> {
            if (System.currentTimeMillis() - updownTime < 1000) {
                try {
                    String json=String.valueOf(data);
                    ActiveShareBean bean=new Gson().fromJson(json,ActiveShareBean.class);
                    LogUtils.e("线下活动分享 >> "+json);
                    activeShareBean=bean;
                    showShareDialog();
                }catch (Exception e){
                    ToastUtils.show("分享失败");
                    e.printStackTrace();
                }

            } else {
                updownTime = System.currentTimeMillis();
            }
        });
    }
    /**
     * Built once in showShareDialog and reused; onPause dismisses it.
     */
    private ShareDialog.Builder builderShare;
    /**
     * Created on the first QQ share and reused after that.
     */
    private Tencent mTencent;
    /**
     * Created on the first WeChat chat or Moments share and shared by both cases.
     */
    private WeChatImpl weChatImpl;
    @Override
    protected void onPause() {
        // Dismisses the share dialog so it is not left showing while the screen is in the
        // background.
        if(builderShare!=null){
            builderShare.dismiss();
        }
        super.onPause();
    }

    private ActiveShareBean activeShareBean;
    private void showShareDialog(){
        // Reached when the page's payload parsed to null.
        if(activeShareBean==null){
            ToastUtils.show("分享失败");
            return;
        }
        // The builder is created once, with this activity as share controller and the cancel view
        // closing the dialog; later calls only show it again.
        if(builderShare==null){
            builderShare=new ShareDialog.Builder(mContext,false)
                    .setOnShareController(this)
                    .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }
        builderShare.show();
    }
    @Override
    public void share(String targetName) {
        // Switches on the label the dialog passes for the chosen target; an unknown label is only
        // shown as a toast.
        switch (targetName){
            case "微博":
                doWeiboShare();
                break;
            case "微信":
                // Success is ignored and failures toast the message.
                if(weChatImpl==null){
                    weChatImpl=new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                        @Override
                        public void onSuccess(int code, Object result) {

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
                // Chat share goes out as a mini program card whose path carries the activity id,
                // e.g. id 42 gives /pages/lineActivity-details/lineActivity-details?id=42.
                WXMiniProgramObject miniProgramObj
                        = new WXMiniProgramObject();
                miniProgramObj.webpageUrl="http://www.qq.com";
                miniProgramObj.miniprogramType=WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramObj.userName="YOUR_MINI_PROGRAM_ID";
                miniProgramObj.path="/pages/lineActivity-details/lineActivity-details?id="+activeShareBean.getId();
                // The cover is fetched as a Bitmap first. The share is sent only in onSuccess,
                // after bmpToByteArray converts the image to bytes, and a failed fetch toasts the
                // exception message.
                BitmapUtils.getBitmap(activeShareBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
                    @Override
                    public void onSuccess(Bitmap bmp) {
                        byte[] thumbBmp = BitmapUtils.bmpToByteArray(bmp, 128);
                        weChatImpl.shareMiniProgram(miniProgramObj, activeShareBean.getTitle(), activeShareBean.getDigest(), thumbBmp);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        ToastUtils.show("分享失败，错误："+e.getMessage());
                    }
                });
                break;
            case "朋友圈":
                if(weChatImpl==null){
                    weChatImpl=new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                        @Override
                        public void onSuccess(int code, Object result) {

                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
                // Moments gets a plain web page share built from the bean's URL, title, digest and
                // image URL, with the image passed as a URL rather than bytes.
                weChatImpl.shareWebUrl(true,activeShareBean.getUrl(),
                        activeShareBean.getTitle(),activeShareBean.getDigest(),activeShareBean.getImgSrc());

                break;
            case "QQ":
                // Created from the application context.
                if(mTencent==null){
                    mTencent=Tencent.createInstance("YOUR_QQ_APP_ID",getApplicationContext());
                }
                // QQ takes the image as a URL in the bundle, so nothing is downloaded here, unlike
                // the Weibo and WeChat chat paths.
                final Bundle params = new Bundle();
                params.putString(QQShare.SHARE_TO_QQ_TITLE, activeShareBean.getTitle());
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, activeShareBean.getDigest());
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, activeShareBean.getUrl());
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, activeShareBean.getImgSrc());
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "鹅无忧");
                // Only errors reach the user; completion and cancel are ignored.
                mTencent.shareToQQ(ActivityDetailsActivity.this, params, new IUiListener() {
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
            default:
                ToastUtils.show(targetName);
                break;
        }
    }

    /**
     * Created by initWeibo on the first Weibo share, and used again in onActivityResult to deliver
     * results.
     */
    private IWBAPI mWBAPI;

    /**
     * Builds a message with fixed text plus a web page card from the bean. The identify field gets
     * a fresh random UUID on each call, and the cover bytes come from thumb compressed as JPEG at
     * quality 85.
     */
    private void doWeiboShare(Bitmap thumb){
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        //分享文字到微博
        TextObject textObject = new TextObject();
        textObject.text = "我正在鹅无忧心理APP畅听好课";
        weiboMessage.textObject = textObject;
        //分享网页到微博
        WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = UUID.randomUUID().toString();
        webpageObject.title = activeShareBean.getTitle();
        webpageObject.description =activeShareBean.getDigest();
        // If compression throws, for example on a null thumb from an undecodable file, thumbData
        // stays unset and the share still goes ahead; the stream is closed either way.
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 85, os);
            byte[] bytes = os.toByteArray();
            webpageObject.thumbData = bytes;//封面图
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        webpageObject.actionUrl = activeShareBean.getUrl();
        webpageObject.defaultText = activeShareBean.getUrl();
        weiboMessage.mediaObject = webpageObject;
        // Registers the Weibo app on first use, right before shareMessage needs it.
        if(mWBAPI==null){
            initWeibo();
        }
        mWBAPI.shareMessage(this, weiboMessage,false);
    }
    /**
     * Entry point for Weibo: Glide loads the cover as a file, which is decoded into a Bitmap and
     * only then passed to the overload above. Any read or decode exception shows a failure toast
     * instead of sharing.
     */
    private void doWeiboShare(){
        Glide.with(mContext)
                .asFile()
                .load(activeShareBean.getImgSrc())
                .apply(new RequestOptions().override(150, 150))
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            InputStream input = new BufferedInputStream(new FileInputStream(resource));
                            final Bitmap bitmap = BitmapFactory.decodeStream(input);
                            input.close();
                            doWeiboShare(bitmap);

                        } catch (Exception e) {
                            ToastUtils.show("分享失败");
                        }
                    }

                    // Nothing to release, since the file is only read inside onResourceReady.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                });
    }
    /**
     * Builds AuthInfo from the app key, redirect URL and scope list, then creates the API and
     * registers it. It must run before shareMessage, which the mWBAPI null check in doWeiboShare
     * ensures.
     */
    private void initWeibo(){
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://app.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        mWBAPI.registerApp(mContext, authInfo);
    }
    /**
     * Reads the whole response at uri into memory, up to 1024 bytes per read, until read returns
     * -1. A read error is printed, and the bytes read so far are returned.
     */
    private byte[] urlTobyte(String uri) throws MalformedURLException {
        URL url = new URL(uri);
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bis = new BufferedInputStream(url.openStream());
            bos = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            int byteRead;
            while ((byteRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, byteRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return bos.toByteArray();


    }
    /**
     * Passes the result to the Weibo API so the outcome reaches onComplete, onCancel or onError
     * below; skipped when no Weibo share has started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mWBAPI!=null){
            mWBAPI.doResultIntent(data, this);
        }
    }

    /**
     * Weibo success and cancel need no feedback here.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * A Weibo failure is logged and shown as a toast.
     */
    @Override
    public void onError(com.sina.weibo.sdk.common.UiError error) {
        LogUtils.e("微博分享失败："+error.errorMessage);
        ToastUtils.show(error.errorMessage);
    }
}
