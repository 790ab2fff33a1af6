/*
 * Hosts an embedded web page for offline events and lets that page trigger sharing to WeChat,
 * WeChat Moments, Weibo and QQ. The page calls two registered JavaScript handlers: one returns to
 * the home screen, the other parses share data into activeShareBean and opens a reusable share
 * dialog. Both handlers act only on a second call within one second of the last recorded call. The
 * dialog calls back share(tag), which picks the channel and lazily creates that channel's client.
 * Weibo results come back through onActivityResult into the WbShareCallback methods, and any link
 * the page navigates to opens in a new instance of this screen.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.BaseWebViewClient;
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

/**
 * 线下活动
 */

public final class UnderLineActivity extends MyWebViewActivity
        implements ShareDialog.ShareController, WbShareCallback
{

    /**
     * Starts the screen with no extra, unlike the overload below, which also passes a page
     * address.
     */
    public static void open(Context context)
    {
        IntentUtil.startActivity(context, UnderLineActivity.class);
    }

    /**
     * Passes the target page under the extra key other_url; getWebViewClient uses this overload,
     * so every link followed inside the page lands in a fresh instance of this screen.
     */
    public static void open(Context context, String url)
    {
        Intent intent = new Intent(context, UnderLineActivity.class);
        intent.putExtra("other_url", url);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected void initH5Contact()
    {
        super.initH5Contact();
        // Acts only when called within 1000 ms of updownTime; otherwise it records the current
        // time and waits. For example, a call at 5000 ms stores 5000, and a call at 5600 ms (600 <
        // 1000) goes home. updownTime is shared with the share handler below, so a call to either
        // handler arms both.
        getH5WebView().registerHandler("webGoBackToMain", (data, function) -> {
            LogUtils.e("返回首页");
            if (System.currentTimeMillis() - updownTime < 1000) HomeActivity.goToHome(mContext);
            else updownTime = System.currentTimeMillis();
        });

        // Uses the same timing gate as above, so the page must call twice within a second. The
        // data is turned into text, parsed with Gson into ActiveShareBean and stored before the
        // dialog opens, because every share branch reads activeShareBean.
        getH5WebView().registerHandler("getShearInfoLineActivety", (data, function) -> {
            if (System.currentTimeMillis() - updownTime < 1000)
            {
                try
                {
                    String dataJson = String.valueOf(data);
                    ActiveShareBean bean = new Gson().fromJson(dataJson, ActiveShareBean.class);
                    LogUtils.e("线下活动分享 >> " + dataJson);
                    activeShareBean = bean;
                    showShareDialog();
                }
                catch (Exception e)
                {
                    // Any parse failure ends here with a toast, leaving the previous
                    // activeShareBean and the dialog untouched.
                    ToastUtils.show("分享失败");
                    e.printStackTrace();
                }
            }
            else updownTime = System.currentTimeMillis();
        });
    }

    @Override
    protected void onPause()
    {
        // Dismisses the dialog when the screen leaves the foreground, for example while a share
        // app opens; the builder itself is kept for reuse.
        if (builderShare != null)
        {
            builderShare.dismiss();
        }
        super.onPause();
    }

    /**
     * Holds the share data from the page's last successful share call; every branch of share() and
     * both Weibo methods read it.
     */
    private ActiveShareBean activeShareBean;
    /**
     * Built on the first show and reused after that, so the controller and the cancel listener are
     * attached only once.
     */
    private ShareDialog.Builder builderShare;
    private void showShareDialog()
    {
        // Gson yields null for an empty or JSON-null payload, so this guard keeps share() from
        // ever seeing a null bean.
        if (activeShareBean == null)
        {
            ToastUtils.show("分享失败");
            return;
        }
        if (builderShare == null)
        {
            builderShare = new ShareDialog.Builder(mContext, false)
                    .setOnShareController(this)
                    .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }
        builderShare.show();
    }

    @Override
    public void share(String tag)
    {
        // The tag is the channel label the dialog passes in; a label other than the four handled
        // here is just shown as a toast.
        switch (tag)
        {
            case "微信":
                // The WeChat client is created on first use and then shared with the Moments
                // branch; its listener only reports failures.
                if (weChatImpl == null)
                {
                    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener()
                    {
                        @Override
                        public void onSuccess(int code, Object object)
                        {
                        }
                        @Override
                        public void onFailure(int code, String msg)
                        {
                            ToastUtils.show(msg);
                        }
                    });
                }
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com";
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
                // The mini-program page is chosen by the event id, so the recipient opens that
                // event's details page.
                miniProgramObj.path = "/pages/lineActivity-details/lineActivity-details?id="+activeShareBean.getId();
                // The cover image loads asynchronously: the share is sent only after the bitmap
                // arrives, and a load failure shows the error message instead.
                BitmapUtils.getBitmap(activeShareBean.getImgSrc(), new BitmapUtils.OnBitmapResult()
                {
                    @Override
                    public void onSuccess(Bitmap bitmap)
                    {
                        // Converts the loaded cover into the thumbnail bytes attached to the
                        // mini-program card.
                        byte[] thumbData = BitmapUtils.bmpToByteArray(bitmap, 128);
                        weChatImpl.shareMiniProgram(miniProgramObj, activeShareBean.getTitle(), activeShareBean.getDigest(), thumbData);
                    }

                    @Override
                    public void onFailed(Exception error)
                    {
                        ToastUtils.show("分享失败，错误：" + error.getMessage());
                    }
                });

                break;
            case "朋友圈":
                if (weChatImpl == null)
                {
                    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener()
                    {
                        @Override
                        public void onSuccess(int code, Object object)
                        {
                        }
                        @Override
                        public void onFailure(int code, String msg)
                        {
                            ToastUtils.show(msg);
                        }
                    });
                }
                // Moments gets a web link built from the event URL, title, digest and image URL;
                // no image is downloaded in this branch.
                weChatImpl.shareWebUrl(true, activeShareBean.getUrl(), activeShareBean.getTitle(), activeShareBean.getDigest(), activeShareBean.getImgSrc());
                break;
            case "微博":
                doWeiboShare();
                break;
            case "QQ":
                // Created once with the application context and reused for later QQ shares.
                if (mTencent == null)
                {
                    mTencent = Tencent.createInstance(tencentId, getApplicationContext());
                }
                // Share content goes to the QQ SDK as a Bundle; the cover is given as a URL rather
                // than downloaded first.
                final Bundle params = new Bundle();
                params.putString("title", activeShareBean.getTitle());
                params.putString("summary", activeShareBean.getDigest());
                params.putString("targetUrl", activeShareBean.getUrl());
                params.putString("imageUrl", activeShareBean.getImgSrc());
                params.putString("appName", "鹅无忧");
                mTencent.shareToQQ(UnderLineActivity.this, params, new IUiListener()
                {
                    @Override
                    public void onComplete(Object o)
                    {
                    }
                    @Override
                    public void onError(UiError uiError)
                    {
                        // Only errors reach the user; completion and cancellation are ignored.
                        ToastUtils.show(uiError.errorMessage);
                    }
                    @Override
                    public void onCancel()
                    {
                    }
                });

                break;
            default:
                ToastUtils.show(tag);
                break;
        }
    }

    private WeChatImpl weChatImpl;
    private final static String tencentId = "YOUR_QQ_APP_ID";
    private Tencent mTencent;
    /**
     * Builds and sends the Weibo message once the cover bitmap is ready; it is called only from
     * the Glide callback in the no-argument overload.
     */
    private void doWeiboShare(Bitmap bitmap)
    {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = "我正在鹅无忧心理APP畅听好课";
        weiboMessage.textObject = textObject;

        // 初始化并设置媒体信息
        WebpageObject mediaObject = new WebpageObject();
        // A random UUID gives each shared webpage object a fresh identifier.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = activeShareBean.getTitle();
        mediaObject.description = activeShareBean.getDigest();
        // 设置缩略图
        ByteArrayOutputStream baos = null;
        try
        {
            baos = new ByteArrayOutputStream();
            // Compresses the thumbnail as JPEG at quality 85; if this throws, the stack trace is
            // printed and the message is still sent without thumbData.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            mediaObject.thumbData = baos.toByteArray();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (baos != null) baos.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Both the click target and the default text are the event URL.
        mediaObject.actionUrl = activeShareBean.getUrl();
        mediaObject.defaultText = activeShareBean.getUrl();
        weiboMessage.mediaObject = mediaObject;
        // 初始化微博 API
        if (mWBAPI == null)
        {
            // The Weibo API is set up on the first Weibo share, so until then mWBAPI stays null
            // and onActivityResult skips it.
            initWeibo();
        }
        // 发送微博消息
        mWBAPI.shareMessage(this, weiboMessage, false);
    }

    /**
     * Downloads the cover through Glide as a file with a 150x150 override, decodes it to a Bitmap
     * and hands it to doWeiboShare(Bitmap). Any exception while decoding or sharing shows a
     * share-failed toast.
     */
    private void doWeiboShare()
    {
        Glide.with(mContext)
                .asFile()
                .load(activeShareBean.getImgSrc())
                .apply(new RequestOptions()
                        .override(150, 150)
                )
                .into(new CustomTarget<File>()
                {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition)
                    {
                        try
                        {
                            InputStream inputStream = new BufferedInputStream(new FileInputStream(resource));
                            Bitmap icon = BitmapFactory.decodeStream(inputStream);
                            // The stream can be closed before sharing because the bitmap is fully
                            // decoded by this point.
                            inputStream.close();
                            doWeiboShare(icon);
                        }
                        catch (Exception e)
                        {
                            ToastUtils.show("分享失败");
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder)
                    {
                    }
                });
    }
    /**
     * Weibo success and cancel need no handling; the SDK delivers them here through doResultIntent
     * in onActivityResult.
     */
    @Override public void onComplete() { }
    @Override public void onCancel() { }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError)
    {
        LogUtils.e("微博分享失败：" + uiError.errorMessage);
        ToastUtils.show(uiError.errorMessage);
    }

    /**
     * Registers the app with Weibo using APP_KEY, REDIRECT_URL and SCOPE. This must happen before
     * shareMessage, which doWeiboShare(Bitmap) ensures by calling it when mWBAPI is null.
     */
    private void initWeibo()
    {
        AuthInfo authInfo = new AuthInfo(mContext, APP_KEY, REDIRECT_URL, SCOPE);
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        mWBAPI.registerApp(mContext, authInfo);
    }

    /**
     * Reads the whole resource at path into memory in 1024-byte chunks. A malformed URL throws. If
     * opening the stream fails, out is still null and null is returned; a failure during reading
     * returns the bytes read so far.
     */
    private byte[] urlTobyte(String path) throws MalformedURLException {
        URL url = new URL(path);

        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            // 建立通信连接
            in = new BufferedInputStream(url.openStream());
            out = new ByteArrayOutputStream(1024);
            byte[] temp = new byte[1024];
            int size;
            while ((size = in.read(temp)) != -1) {
                out.write(temp, 0, size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(in != null){
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out == null ? null : out.toByteArray();
    }

    private String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private String REDIRECT_URL = "https://app.example/";
    /**
     * The permissions requested from Weibo, as one comma-separated string handed to AuthInfo.
     */
    private String SCOPE =
            "email,"
                    + "direct_messages_read,"
                    + "direct_messages_write,"
                    + "friendships_groups_read,"
                    + "friendships_groups_write,"
                    + "statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";
    private IWBAPI mWBAPI; // 用于分享微博时使用

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to Weibo so it can call onComplete, onCancel or onError on this
        // screen; this is skipped when Weibo was never initialized here.
        if (mWBAPI != null)
        {
            mWBAPI.doResultIntent(data, this);
        }
    }

    @Override
    protected BaseWebViewClient getWebViewClient()
    {
        return new BaseWebViewClient()
        {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Returning true stops this WebView from navigating. The URL opens in a new
                // instance of this screen instead, so each followed link stacks another screen.
                LogUtils.e("活动中心", "拦截url>> " + url);
                UnderLineActivity.open(mContext, url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);

            }
        };
    }

    @Override
    protected String loadH5File()
    {
        // Names the local HTML file this screen supplies to the base class, which decides how it
        // is loaded.
        return "lineActivity.html";
    }
}
