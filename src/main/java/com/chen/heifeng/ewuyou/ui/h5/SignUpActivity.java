/*
 * Hosts the sign-up web page and lets that page open a share dialog holding an invite QR code,
 * whose image is then sent to WeChat chat, WeChat Moments, Weibo or QQ, or saved to storage. The
 * page's two JavaScript handlers parse share info and show the dialog. The dialog's buttons come
 * back through share(), which reads the dialog's bitmap or view, so any share needs the dialog to
 * have been built first. Each outcome is reported to the page through shareResult as a state and a
 * type, and a Weibo success first records an invitation on the server.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.dialog.ShareSignupDialog;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.h5.bean.SignUpResultBean;
import com.chen.heifeng.ewuyou.ui.h5.bean.SignUpShareInfoBean;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.ScreenShopUtils;
import com.chen.heifeng.ewuyou.utils.ZXingUtils;
import com.chen.heifeng.ewuyou.utils.permissions.RxPermissions;
import com.example.wechatutillib.WeChatImpl;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public final class SignUpActivity extends MyWebViewActivity implements ShareSignupDialog.Builder.ShareController, WbShareCallback {

    /**
     * Starts this screen through IntentUtil with no extras, so the page gets no input from the
     * caller.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, SignUpActivity.class);
    }

    @Override
    protected void initH5Contact() {
        super.initH5Contact();
        // A call only runs if it comes less than 1000 ms after updownTime; otherwise it just
        // stamps updownTime and does nothing. Example: a call at t=5000 with an old stamp sets
        // updownTime=5000 and is dropped, and a second call at t=5400 (400 ms later) parses the
        // JSON and shows the dialog.
        getH5WebView().registerHandler("getShearInfoBd", (data, function) -> {
            if (System.currentTimeMillis() - updownTime < 1000) {
                try {
                    String json = String.valueOf(data);
                    LogUtils.e("initH5Contact", "getShearInfoBd --> " + json);
                    SignUpShareInfoBean infoBean = new Gson().fromJson(json, SignUpShareInfoBean.class);
                    showShareDialog(infoBean);
                } catch (Exception e) {
                    // A parse failure reports state 0 to the page, so the page learns the share
                    // did not start.
                    shareResult(0);
                    e.printStackTrace();
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });

        // Uses the same updownTime gate as getShearInfoBd, so a call to either handler can open
        // the one-second window for the other. Unlike that handler, a parse failure here is only
        // logged and the page is not told.
        getH5WebView().registerHandler("signUpSuccessCallApp", (data, function) -> {
            if (System.currentTimeMillis() - updownTime < 1000) {
                try {
                    String json = String.valueOf(data);
                    LogUtils.e("initH5Contact", "signUpSuccessCallApp --> " + json);
                    SignUpShareInfoBean infoBean = new Gson().fromJson(json, SignUpShareInfoBean.class);
                    showShareDialog(infoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Built once by showShareDialog and then reused, so the cover and QR code always come from the
     * first share info received.
     */
    private ShareSignupDialog.Builder builderShare;

    @Override
    protected void onPause() {
        // Closes the dialog whenever the screen pauses, for example when a share app comes to the
        // front, so it is not left showing behind it.
        if (builderShare != null) {
            builderShare.dismiss();
        }
        super.onPause();
    }

    private void showShareDialog(SignUpShareInfoBean infoBean) {
        // Only the first infoBean builds the dialog, and later calls with another courseid still
        // show the first QR code. The 300x300 QR image encodes the invite URL with the user id,
        // course id and cover URL, with the cover encoded but ':' and '/' left as they are.
        if (builderShare == null) {
            builderShare = new ShareSignupDialog.Builder(mContext).setOnShareController(this).setShareCover(infoBean.getShearBanner())
                    .setQrCode(ZXingUtils.createQRImage("http://h5.invite-host.example/invite.html?source=free&type=2&userid=" +
                            DataUtils.getUser_id() + "&courseid=" + infoBean.getCourseid() + "&cover=" + Uri.encode(infoBean.getShearBanner(), ":/"), 300, 300))
                    .setOnClickListener(R.id.tv_cancel, (dialog, v) -> dialog.dismiss());
        }
        builderShare.show();
    }

    private Tencent mTencent;// qq 分享
    private WeChatImpl weChatImpl;//微信分享

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the returned intent to the Weibo SDK, which reports back through this activity's
        // onComplete, onError and onCancel.
        if (mWBAPI != null) {
            mWBAPI.doResultIntent(data, this);
        }
        // Every QQ outcome, including error and cancel, reports state 1 with type 0.
        Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                shareResult(1);
            }

            @Override
            public void onError(UiError e) {
                shareResult(1);
            }

            @Override
            public void onCancel() {
                shareResult(1);
            }
        });
    }

    /**
     * Registers the SDK with an app key, a redirect URL and a list of requested scopes before any
     * Weibo share.
     */
    private void initWeibo() {
        // 创建微博 SDK 接口实例
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
                "https://www.app-site.example/",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        mWBAPI.registerApp(mContext, authInfo);
    }

    private IWBAPI mWBAPI;

    /**
     * The Weibo API is set up lazily on the first Weibo share and kept for onActivityResult. It
     * reads the dialog's bitmap, so builderShare must already exist.
     */
    private void doWeiboShare() {
        if (mWBAPI == null) {
            initWeibo();
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(builderShare.getShareBitmap());
        weiboMessage.imageObject = imageObject;
        // The result arrives later through onActivityResult and doResultIntent, not from this
        // call.
        mWBAPI.shareMessage(this, weiboMessage, false);
    }

    @Override
    public void share(String appName) {
        // Picks the target by the label string the dialog passes in, and any unknown label is just
        // shown as a toast.
        switch (appName) {
            case "微信":
                // One WeChatImpl and its listener serve both chat and Moments. The two cases
                // differ only in the boolean passed to shareImage, and success reports 1 while
                // failure reports 0.
                if (weChatImpl == null) {
                    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                        @Override
                        public void onSuccess(int whichShare, Object info) {
                            shareResult(1);
                        }

                        @Override
                        public void onFailure(int whichShare, String message) {
                            shareResult(0);
                        }
                    });
                }
                weChatImpl.shareImage(builderShare.getShareBitmap(), false);
                break;
            case "朋友圈":
                if (weChatImpl == null) {
                    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                        @Override
                        public void onSuccess(int whichShare, Object info) {
                            shareResult(1);
                        }

                        @Override
                        public void onFailure(int whichShare, String message) {
                            shareResult(0);
                        }
                    });
                }
                weChatImpl.shareImage(builderShare.getShareBitmap(), true);
                break;
            case "微博":
                doWeiboShare();
                break;
            case "QQ":
                // The QQ instance is created once with the application context and reused.
                if (mTencent == null) {
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }
                // Storage permission is requested first because QQ gets the image as a local file
                // written from the dialog view.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Bundle params = new Bundle();
                                    // saveView can return null; state 0 is then reported and
                                    // nothing is shared.
                                    File file = ScreenShopUtils.saveView(builderShare.getShareView());
                                    if (file == null) {
                                        shareResult(0);
                                        return;
                                    }
                                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, file.getPath());
                                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "鹅无忧");
                                    // All three QQ outcomes report state 1 with type 0, as in
                                    // onActivityResult.
                                    mTencent.shareToQQ(SignUpActivity.this, params, new IUiListener() {

                                        @Override
                                        public void onComplete(Object response) {
                                            shareResult(1);
                                        }

                                        @Override
                                        public void onError(UiError e) {
                                            shareResult(1);
                                        }

                                        @Override
                                        public void onCancel() {
                                            shareResult(1);
                                        }
                                    });
                                    // deleteOnExit only removes the file when the VM terminates,
                                    // so the image stays on disk while QQ reads it.
                                    file.deleteOnExit();
                                } else {
                                    Toast.makeText(mContext, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case "保存图片":
                saveInvitePic();
                break;
            default:
                ToastUtils.show(appName);
                break;
        }
    }

    private void saveInvitePic() {
        // Needs storage permission to write the dialog view. A toast with the path appears only
        // when the file exists and is non-empty; a failed save gives no feedback.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            File file = ScreenShopUtils.saveView(builderShare.getShareView());
                            if (file != null && file.exists() && file.length() > 0) {
                                ToastUtils.show("图片已保存至目录" + file.getPath());
                            }
                        } else {
                            Toast.makeText(mContext, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @param state 分享的结果
     * @param type  分享的类型  0：其他分享  1：微博
     */
    private void shareResult(int state, int type) {
        // Sends the state and type as JSON to the page's androidCallH5SignUpResult handler.
        getH5WebView().callHandler("androidCallH5SignUpResult", new SignUpResultBean(state, type).toJson());
    }

    /**
     * Type 0 marks every non-Weibo share.
     */
    private void shareResult(int state) {
        shareResult(state, 0);
    }

    /**
     * Weibo share success: records an invitation of type 2 for the current user and shows a
     * progress dialog while it runs. Code "0" reports state 1 with type 1, any other code shows
     * the server message, and a network error only hides the dialog without telling the page.
     */
    @Override
    public void onComplete() {
        Http.getInstance(mContext).invitationAdd(2, DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> {
                    showDialog();
                }).subscribe(bean -> {
            hideDialog();
            if ("0".equals(bean.getCode())) {
                shareResult(1, 1);
            } else {
                ToastUtils.show(bean.getMessage());
            }
        }, throwable -> {
            hideDialog();
        });
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError uiError) {
        // A Weibo failure reports state 0 with type 1.
        shareResult(0, 1);
    }

    @Override
    public void onCancel() {
        // A Weibo cancel is reported the same way as a failure, state 0 with type 1.
        shareResult(0, 1);
    }

    @Override
    protected String loadH5File() {
        return "signUp.html";
    }
}
