/*
 * Hosts the team-study H5 page in a WebView and turns its JavaScript handler calls into native
 * screens and shares. An H5 call passes the updownTime gate, its JSON is parsed with Gson, and
 * then either a course, activity, VIP or external-link screen opens, or the team data is stored
 * and a share dialog is shown. The dialog calls back into share with a channel label, which routes
 * to WeChat moments, a WeChat mini program, QQ or Weibo. Those SDK objects are built in initData.
 * teamBean and wxShareContent are set by the H5 handlers before the dialog opens and are read
 * later in share.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.BaseWebViewClient;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.dialog.ShareInviteJoinTeamDialog;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.bean.ClickBannerAdvertBean;
import com.chen.heifeng.ewuyou.ui.h5.bean.ShareInviteJoinTeamBean;
import com.chen.heifeng.ewuyou.ui.h5.bean.TeamClickCourseBean;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.BitmapUtils;
import com.chen.heifeng.ewuyou.utils.DataUtils;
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
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 组队学习webview页面
 */
public final class TeamStudyActivity extends MyWebViewActivity
        implements ShareInviteJoinTeamDialog.ShareController {

    /**
     * Starts the page with no extra, so the base activity shows its default content.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, TeamStudyActivity.class);
    }

    /**
     * Passes the URL under the "other_url" extra; getWebViewClient uses this to open each
     * intercepted link in a fresh instance of this activity.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, TeamStudyActivity.class);
        intent.putExtra("other_url", url);
        IntentUtil.startActivity(context, intent);
    }

    private final String TAG = TeamStudyActivity.class.getSimpleName();

    /**
     * Supplies the client that decides how in-page navigation is handled.
     */
    @Override
    protected BaseWebViewClient getWebViewClient() {
        return new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL the page tries to navigate to is pushed as a new TeamStudyActivity
                // rather than replacing the current page, so Back returns to the previous page.
                TeamStudyActivity.open(mContext, url);
                // Returning true stops this WebView from loading the URL itself; otherwise the
                // link would load here and in the new activity.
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

    /**
     * Created in initThirdParty; share checks it for null before a QQ share, so a missing instance
     * makes the QQ option do nothing.
     */
    private Tencent mTencent;
    /**
     * Registered in initWeibo; doWeiboShare uses it without a null check, so initData must have
     * run first.
     */
    private IWBAPI mWBAPI;
    /**
     * Usually created in initThirdParty, but share also creates it lazily with its own listener if
     * it is still null.
     */
    private WeChatImpl weChatImpl;

    /**
     * Builds the QQ, Weibo and WeChat share clients once, before the user can open the share
     * dialog.
     */
    private void initThirdParty() {
        //QQ
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        //微博
        initWeibo();
        //微信
        weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
            @Override
            public void onSuccess(int code, Object data) {
            }

            // Only failures give feedback; a successful WeChat share made through this listener is
            // silent.
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Runs the base setup first, then prepares the share SDKs so share can rely on them.
     */
    @Override
    protected void initData() {
        super.initData();
        //初始化第三方分享
        initThirdParty();
    }

    /**
     * Names the bundled page the base activity loads into its WebView.
     */
    @Override
    protected String loadH5File() {
        return "team.html";
    }

    /**
     * Registers the native handlers the H5 page calls by name; each one parses the page's payload
     * and acts on it.
     */
    @Override
    protected void initH5Contact() {
        super.initH5Contact();
        /**
         * data.id 组队id
         * data.title 组队标题
         * data.digest 分享摘要（组队描述）
         * data.imgsrc 分享图标
         * data.url 分享链接
         */
        getH5WebView().registerHandler("getShearInfoInviteJionTeam", (data, function) -> {
            // Acts only if this call comes less than 1000 ms after updownTime; otherwise it just
            // stamps the time and drops the call. With a stamp at t=0, a call at t=400 is handled
            // and a call at t=1200 only re-stamps. updownTime is shared by every handler here.
            if (System.currentTimeMillis() - updownTime < 1000L) {
                try {
                    String json = String.valueOf(data);
                    LogUtils.e("initH5Contact", "getShearInfoInviteJionTeam >> " + json);
                    // A payload that is not valid JSON for this bean throws here, and the catch
                    // shows the generic data-error toast.
                    ShareInviteJoinTeamBean inviteJoinTeamBean = new Gson().fromJson(json, ShareInviteJoinTeamBean.class);
                    // Value 1 selects the team-compose (invite) mini-program path in share; it is
                    // set before the dialog opens so share reads the right mode.
                    wxShareContent = 1;
                    showShareDialog(inviteJoinTeamBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            } else {
                // Recording the time here is what lets the next call within one second pass the
                // gate.
                updownTime = System.currentTimeMillis();
            }
        });
        /**
         * data.id 组队id
         * data.title 组队标题
         * data.digest 分享摘要（组队描述）
         * data.imgsrc 分享图标
         * data.url 分享链接
         */
        getH5WebView().registerHandler("getShearTeamDetail", (data, function) -> {
            // Same one-second gate as the invite handler, sharing the same updownTime.
            if (System.currentTimeMillis() - updownTime < 1000L) {
                try {
                    String json = String.valueOf(data);
                    LogUtils.e("initH5Contact", "getShearTeamDetail >> " + json);
                    ShareInviteJoinTeamBean inviteJoinTeamBean = new Gson().fromJson(json, ShareInviteJoinTeamBean.class);
                    // Value 2 selects the team-details mini-program path in share.
                    wxShareContent = 2;
                    showShareDialog(inviteJoinTeamBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        /*
          type      Number	是	轮播图分类（0：课程轮播图分类，1：会员轮播图分类，2：活动轮播图分类，3：外部轮播图分类）
          courseId	Number 	否	课程id
          linkUrl	String   否	外链地址
         */
        getH5WebView().registerHandler("clickBannerAdvertList", (data, function) -> {
            // Same one-second gate; the parsed banner is routed by clickBannerAdvert.
            if (System.currentTimeMillis() - updownTime < 1000L) {
                try {
                    String json = String.valueOf(data);
                    // If the payload is JSON null, Gson returns null and clickBannerAdvert throws
                    // on toString, which the catch below reports.
                    ClickBannerAdvertBean advertBean = new Gson().fromJson(json, ClickBannerAdvertBean.class);
                    clickBannerAdvert(advertBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        /*
          id            Number	是	课程id
          canPlay       Number  是	是否可以直接播放 是：1
         */
        getH5WebView().registerHandler("clickBookListBdTwo", (data, function) -> {
            // Same one-second gate; opens the tapped course directly.
            if (System.currentTimeMillis() - updownTime < 1000L) {
                try {
                    String json = String.valueOf(data);
                    TeamClickCourseBean courseBean = new Gson().fromJson(json, TeamClickCourseBean.class);
                    // The id arrives as a string; a non-numeric id makes parseLong throw, which
                    // the catch reports as a data error. canPlay is passed on so the details
                    // screen knows whether playback may start (1 means yes).
                    CourseDetailsActivity.open(mContext, Long.parseLong(courseBean.getId()), courseBean.getCanPlay());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
        /*
           H5通知APP跳转到开通会员页面
         */
        getH5WebView().registerHandler("h5CallAndroidPromotionPay", (data, function) -> {
            // The payload is ignored; a call that passes the gate only starts the VIP flow.
            if (System.currentTimeMillis() - updownTime < 1000L) {
                //开通会员
                goToOpenVip();
            } else {
                updownTime = System.currentTimeMillis();
            }
        });
    }

    /*
      type      Number	是	轮播图分类（0：课程轮播图分类，1：会员轮播图分类，2：活动轮播图分类，3：外部轮播图分类）
      courseId	Number 	否	课程id
      linkUrl	String   否	外链地址
     */
    private void clickBannerAdvert(ClickBannerAdvertBean advertBean) {
        // Routes a banner tap by its type: 0 course, 1 VIP, 2 activity, 3 external link.
        LogUtils.e(TAG, "点击组队轮播图 >> " + advertBean.toString());
        switch (advertBean.getType()) {
            case 0:
                CourseDetailsActivity.open(mContext, advertBean.getCourseId());
                break;
            case 1:
                // The VIP screen needs the current user's details, so they are fetched first, with
                // a loading dialog shown on subscribe and hidden in both callbacks.
                Http.getInstance(mContext)
                        .getUserDetails(DataUtils.getUser_id())
                        .compose(RxUtil.rxSchedulers())
                        .compose(RxUtil.exceptionTransformer())
                        .doOnSubscribe(disposable -> showDialog())
                        .subscribe(data -> {
                            hideDialog();
                            // Code "0" means success; a success with null data is treated as not
                            // logged in.
                            if ("0".equals(data.getCode())) {
                                UserDetailsBean.DataBean bean = data.getData();
                                if (bean != null) {
                                    VipActivity.open(mContext, bean);
                                } else {
                                    ToastUtils.show("请先登录");
                                }
                            } else {
                                ToastUtils.show(data.getMessage());
                            }
                        }, throwable -> {
                            hideDialog();
                            ToastUtils.show(throwable.getMessage());
                        });
                break;
            case 2:
                // Type 2 reuses the courseId field as the activity id and passes it as a string.
                ActivityDetailsActivity.open(mContext, String.valueOf(advertBean.getCourseId()));
                break;
            case 3:
                IntentUtil.openWebLink(mContext, advertBean.getLinkUrl());
                break;
            // An unknown type is ignored.
            default://nothing
        }
    }

    //去开通VIP
    private void goToOpenVip() {
        // Same flow as banner type 1: fetch the user's details, then open VipActivity only on code
        // "0" with non-null data; otherwise show the login prompt or the server message.
        Http.getInstance(mContext)
                .getUserDetails(DataUtils.getUser_id())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> showDialog())
                .subscribe(data -> {
                    hideDialog();
                    if ("0".equals(data.getCode())) {
                        UserDetailsBean.DataBean bean = data.getData();
                        if (bean != null) {
                            VipActivity.open(mContext, bean);
                        } else {
                            ToastUtils.show("请先登录");
                        }
                    } else {
                        ToastUtils.show(data.getMessage());
                    }
                }, throwable -> {
                    hideDialog();
                    ToastUtils.show(throwable.getMessage());
                });
    }

    /**
     * Closes the share dialog whenever the activity pauses, including when a share hands control
     * to another app, so it is not still showing on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (inviteJoinTeamDialog != null) {
            if (inviteJoinTeamDialog.isShowing()) {
                inviteJoinTeamDialog.dismiss();
            }
        }
    }

    /**
     * Holds the most recently shown dialog; each showShareDialog replaces it, and share and
     * onPause act on this one.
     */
    private ShareInviteJoinTeamDialog.Builder inviteJoinTeamDialog;
    /**
     * Last team payload from H5; share refuses to run while it is null.
     */
    private ShareInviteJoinTeamBean teamBean;

    private void showShareDialog(ShareInviteJoinTeamBean inviteJoinTeamBean) {
        // Stored before the dialog appears because share reads it when a channel is picked.
        this.teamBean = inviteJoinTeamBean;
        // This activity is the dialog's ShareController, so a tapped channel comes back through
        // share; the cancel button only dismisses.
        inviteJoinTeamDialog = new ShareInviteJoinTeamDialog.Builder(mContext).setOnShareController(this)
                .setOnClickListener(R.id.tv_cancel, (dialog, v) -> dialog.dismiss());
        inviteJoinTeamDialog.show();
    }

    /**
     * 0 means no team share requested yet; 1 is invite and 2 is team details. It picks the
     * mini-program path in the WeChat case.
     */
    private int wxShareContent = 0;

    /**
     * Receives the label of the channel tapped in the dialog and dispatches on its exact text; an
     * unmatched label does nothing.
     */
    @Override
    public void share(String s) {
        if (teamBean == null) {
            ToastUtils.show("暂无组队数据，请检查网络后重试");
            return;
        }
        switch (s) {
            case "朋友圈"://微信朋友圈
                // weChatImpl is normally created in initThirdParty. This fallback runs only if that
                // did not happen, and unlike that listener it also toasts on success.
                if (weChatImpl == null) {
                    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                        @Override
                        public void onSuccess(int code, Object data) {
                            ToastUtils.show("分享成功");
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
                // The dialog is closed before handing off to WeChat; the other channels leave it
                // open until onPause or cancel.
                inviteJoinTeamDialog.dismiss();
                weChatImpl.shareWebUrl(true, teamBean.getUrl(),
                        teamBean.getTitle(), teamBean.getDigest(),
                        teamBean.getImgSrc());
                LogUtils.e("组队分享（朋友圈） --> " + teamBean.toString());
                break;
            case "微信"://微信好友
                // Same lazy fallback as the moments case, except this listener stays silent on
                // success.
                if (weChatImpl == null) {
                    weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                        @Override
                        public void onSuccess(int code, Object data) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
                // With mode 0 nothing is shared for WeChat friends; both H5 share handlers set 1
                // or 2 before the dialog opens.
                if (wxShareContent != 0) {
                    /**
                     * 小程序分享
                     */
                    WXMiniProgramObject mp = new WXMiniProgramObject();
                    // Fallback page for WeChat clients that cannot open mini programs.
                    mp.webpageUrl = "http://www.qq.com";
                    mp.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                    mp.userName = "YOUR_MINI_PROGRAM_ID";//跳转的小程序id
                    if (wxShareContent == 1) {
                        // Example: teamId 42 and user 7 give
                        // "/pages/team-compose/team-compose?id=42&Invite=1&share=1&shareType=0&userId=7";
                        // mode 2 gives the team-details page without Invite=1.
                        mp.path = "/pages/team-compose/team-compose?id=" + teamBean.getTeamId()
                                + "&Invite=1&share=1&shareType=0&userId=" + DataUtils.getUser_id();
                    } else if (wxShareContent == 2) {
                        mp.path = "/pages/team-details/team-details?id=" + teamBean.getTeamId()
                                + "&share=1&shareType=0&userId=" + DataUtils.getUser_id();
                    }
                    // The mini program share waits for the icon download. If the download fails,
                    // nothing is shared and a failure message is shown.
                    BitmapUtils.getBitmap(teamBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
                        @Override
                        public void onSuccess(Bitmap newBitmap) {
                            /**
                             * 图片转换成byte数组
                             */
                            byte[] IMAGE_MODEL = BitmapUtils.bmpToByteArray(newBitmap, 128);
                            // Runs from the download callback, so the share starts only after the
                            // icon has loaded.
                            weChatImpl.shareMiniProgram(mp, teamBean.getTitle(), teamBean.getDigest(), IMAGE_MODEL);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            ToastUtils.show("分享失败");
                        }
                    });
                }
                break;
            case "QQ"://qq
                // Without a QQ instance this option silently does nothing.
                if (mTencent != null) {
                    Bundle params = new Bundle();
                    params.putString("title", teamBean.getTitle());
                    params.putString("summary", teamBean.getDigest());
                    params.putString("targetUrl", teamBean.getUrl());
                    params.putString("imageUrl", teamBean.getImgSrc());
                    // The app name QQ shows as the source of the shared link.
                    params.putString("appName", "乐知");
                    // Only errors are reported; completion and cancel give no feedback.
                    mTencent.shareToQQ(TeamStudyActivity.this, params, new IUiListener() {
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
                }
                break;
            case "微博"://微博
                doWeiboShare();
                break;
            default://nothing
        }
    }

    /**
     * 初始化微博SDK
     */
    private void initWeibo() {
        // 创建授权认证信息
        AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY",
                "https://www.app.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        // 1. 初始化微博的分享SDK
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        // 2. 注册第三方应用到微博客户端中
        mWBAPI.registerApp(mContext, authInfo);
    }

    /**
     * Needs teamBean to be non-null, which share checks before calling it.
     */
    private void doWeiboShare() {
        /**
         * 分享多媒体消息
         */
        BitmapUtils.getBitmap(teamBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
            @Override
            public void onSuccess(Bitmap newBitmap) {
                WeiboMultiMessage multiMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                // Fixed promotional text sent with every Weibo share, whatever the team.
                textObject.text = "我正在乐知心理APP畅听好课";
                multiMessage.textObject = textObject;

                WebpageObject webObject = new WebpageObject();
                // A random UUID gives each shared web object its own identifier.
                webObject.identify = UUID.randomUUID().toString();
                webObject.title = teamBean.getTitle();
                webObject.description = teamBean.getDigest();

                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    // JPEG at quality 85 keeps the thumbnail small; if compression throws,
                    // thumbData stays unset and the share still goes ahead without a thumbnail.
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                    webObject.thumbData = baos.toByteArray();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (null != baos) {
                        try {
                            baos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Tapping the Weibo card opens the team's share URL.
                webObject.actionUrl = teamBean.getUrl();
                multiMessage.mediaObject = webObject;
                // Uses the client registered in initWeibo; this activity is passed as the host for
                // the Weibo share screen.
                mWBAPI.shareMessage(TeamStudyActivity.this, multiMessage, false);
            }

            @Override
            public void onFailed(Exception e) {
                // Shown when the icon download fails; nothing is sent to Weibo.
                ToastUtils.show("分享失败");
            }
        });
    }
}
