/*
 * Hosts the my-team.html page in the shared web-view screen and turns the page's share requests
 * into WeChat, QQ or Weibo posts. initData sets up the three clients, and initH5Contact registers
 * two bridge handlers. One handler parses team share data and opens ShareInviteJoinTeamDialog. The
 * other opens course details. The dialog calls back into share with a channel label, and share
 * reads the teamBean that showShareDialog saved. On the WeChat mini-program and Weibo paths, a
 * thumbnail is fetched first and the post is sent from that callback.
 */
package com.chen.heifeng.ewuyou.ui.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.dialog.ShareInviteJoinTeamDialog;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.bean.ShareInviteJoinTeamBean;
import com.chen.heifeng.ewuyou.ui.h5.bean.TeamClickCourseBean;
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
 * @Description: 我的团队
 */

public final class MyTeamActivity extends MyWebViewActivity implements ShareInviteJoinTeamDialog.ShareController {
    /**
     * Rebuilt on each showShareDialog call, and kept so onPause can close whichever dialog is
     * open.
     */
    private ShareInviteJoinTeamDialog.Builder inviteJoinTeamDialog;
    private Tencent mTencent;
    /**
     * Share data last received from the page. It is null until the first invite request, and share
     * refuses to go on while it is null.
     */
    private ShareInviteJoinTeamBean teamBean;
    private IWBAPI mWBAPI;
    /**
     * Set to 1 by the invite handler before the dialog opens. The "微信" branch of share sends a
     * mini-program only when this is nonzero, and picks the page path from it.
     */
    private int wxShareContent =0;//1邀请入组,2详情
    private WeChatImpl weChatImpl;
    /**
     * Starts this screen through IntentUtil with no extras.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, MyTeamActivity.class);
    }

    @Override
    protected String loadH5File() {
        return "my-team.html";
    }

    @Override
    protected  void initData(){
        super.initData();
        initThirdParty();
    }

    @Override
    protected void initH5Contact() {
        super.initH5Contact();
        getH5WebView().registerHandler("getShearInfoInviteJionTeam", (data, callback) -> {//邀请加入团队分享
            // Acts only when this call comes within 1000 ms of the inherited updownTime; otherwise
            // the call just stamps the time. For example, with updownTime at 0, a call at 600 ms
            // opens the dialog. A call at 1500 ms only sets updownTime to 1500, so a repeat at
            // 1800 ms is the one that acts. Acting does not reset the stamp.
            if (System.currentTimeMillis()-updownTime<1000){
                try{
                    String params = String.valueOf(data);
                    LogUtils.e("initH5Contact","getShearInfoInviteJionTeam >> "+params);
                    // Malformed JSON throws into the catch, which shows a toast instead of opening
                    // the dialog. If data is null, String.valueOf gives "null" and Gson returns
                    // null, so teamBean becomes null and share later shows the no-data toast.
                    ShareInviteJoinTeamBean shareInviteJoinTeamBean = new Gson().fromJson(params,ShareInviteJoinTeamBean.class);
                    wxShareContent = 1;
                    showShareDialog(shareInviteJoinTeamBean);
                }catch(Exception e){
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            }else{
                updownTime = System.currentTimeMillis();
            }
        });
        getH5WebView().registerHandler("clickBookListBdTwo", (data, callback) -> { //跳转详情
            // Same timing rule as the invite handler: acts only within 1000 ms of updownTime,
            // otherwise just restamps it.
            if (System.currentTimeMillis()-updownTime<1000){
                try{
                    String params = String.valueOf(data);
                    TeamClickCourseBean courseBean = new Gson().fromJson(params,TeamClickCourseBean.class);
                    // A null courseBean or a null or non-numeric id throws here, and the catch
                    // shows a toast instead of opening the course.
                    CourseDetailsActivity.open(mContext,Long.parseLong(courseBean.getId()),courseBean.getCanPlay());
                }catch(Exception e){
                    e.printStackTrace();
                    ToastUtils.show("数据异常");
                }
            }else{
                updownTime = System.currentTimeMillis();
            }
        });

    }


    private void initThirdParty(){


        // Created once with the application context. While this is null, share skips the QQ
        // branch.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());  //分享

        initWeibo();

        //微信初始化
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
    protected void onPause() {
        super.onPause();
        // Dismisses the dialog only when it exists and is showing, for example while another app
        // is in front after a share.
        if (inviteJoinTeamDialog!=null&&inviteJoinTeamDialog.isShowing()){
            inviteJoinTeamDialog.dismiss();
        }
    }

    private void showShareDialog(ShareInviteJoinTeamBean shareInviteJoinTeamBean){
        // share reads this field rather than the argument, because the dialog calls back through
        // the ShareController interface with only a label.
        teamBean = shareInviteJoinTeamBean;//保存分享链接
        inviteJoinTeamDialog =  new ShareInviteJoinTeamDialog.Builder(mContext)
                .setOnShareController(this)
                .setOnClickListener(R.id.tv_cancel, (dialog, view) -> {
                    dialog.dismiss();
                });
        inviteJoinTeamDialog.show();
    }

    @Override
    public void share(String type) {
        // Guards every channel. doWeiboShare relies on this check, since it reads teamBean without
        // one.
        if (teamBean == null){
            ToastUtils.show("暂无组队数据，请检查网络后重试");
            return;
        }

        switch (type){
            case "朋友圈":{
                // Recreated only if initThirdParty did not run.
                if (weChatImpl == null){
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
                // Passes the image URL itself rather than a loaded bitmap, so this channel needs
                // no download before sending.
                weChatImpl.shareWebUrl(true,teamBean.getUrl(),teamBean.getTitle(),teamBean.getDigest(),teamBean.getImgSrc());
                LogUtils.e("组队分享（朋友圈） --> " + teamBean.toString());
                break;
            }
            case "QQ":{
                // With no Tencent instance, the QQ choice does nothing and shows no message.
                if (mTencent!=null){
                    Bundle params = new Bundle();
                    params.putString("title", teamBean.getTitle());
                    params.putString("summary",  teamBean.getDigest());
                    params.putString("targetUrl",  teamBean.getUrl());
                    params.putString("imageUrl", teamBean.getImgSrc());
                    params.putString("appName",  "安心听");
                    // Only errors produce a toast. Completion and cancel are ignored.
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
                }
                break;
            }
            case "微博":{
                // Uses mWBAPI without checking it, so it depends on initWeibo having run from
                // initData.
                doWeiboShare();
                break;
            }
            case "微信":{
                if (weChatImpl == null){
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

                // With wxShareContent still at 0, nothing is sent for this channel.
                if (wxShareContent != 0){ //1邀请入组,2详情


                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.userName =  "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                    if (wxShareContent == 1){
                        // Example: with teamId "42" and user id "7", the path is
                        // /pages/team-compose/team-compose?id=42&Invite=1&share=1&shareType=0&userId=7.
                        miniProgramObj.path = "/pages/team-compose/team-compose?id="+teamBean.getTeamId()+"&Invite=1&share=1&shareType=0&userId="+ DataUtils.getUser_id();
                    }else if (wxShareContent == 2){
                        miniProgramObj.path = "/pages/team-details/team-details?id="+teamBean.getTeamId()+"&share=1&shareType=0&userId="+ DataUtils.getUser_id();
                    }
                    // The share goes out only after the thumbnail loads. If loading fails, nothing
                    // is sent and a failure message is shown.
                    BitmapUtils.getBitmap(teamBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                           // Converts the loaded thumbnail to bytes through BitmapUtils before
                           // handing it to the mini-program share.
                           byte[] byteBitmap = BitmapUtils.bmpToByteArray(bitmap,128);
                            weChatImpl.shareMiniProgram(miniProgramObj,teamBean.getTitle(),teamBean.getDigest(),byteBitmap);
                        }

                        @Override
                        public void onFailed(Exception e) {
                            ToastUtils.show("分享失败");
                        }
                    });

                }

                break;
            }
        }


    }

    private void initWeibo() {
        // Registers the app with the Weibo SDK before doWeiboShare calls shareMessage. The scope
        // string is passed through as given.
        AuthInfo mAuthInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://www.app.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        mWBAPI = WBAPIFactory.createWBAPI(mContext);
        mWBAPI.registerApp(mContext, mAuthInfo);
    }

    private void doWeiboShare() {
        // The message is built and sent only inside onSuccess. A failed image load shows a toast
        // and sends nothing.
        BitmapUtils.getBitmap(teamBean.getImgSrc(), new BitmapUtils.OnBitmapResult() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                textObject.text = "我正在安心听心理APP畅听好课";
                weiboMessage.textObject = textObject;

                WebpageObject webpageObject = new WebpageObject();
                // A fresh random UUID gives each shared webpage object its own identifier.
                webpageObject.identify = UUID.randomUUID().toString();
                webpageObject.title = teamBean.getTitle();
                webpageObject.description = teamBean.getDigest();
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {                    byteArrayOutputStream = new ByteArrayOutputStream();
                    // Compresses to JPEG at quality 85. If compression throws, thumbData stays
                    // unset but the message is still sent.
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
                webpageObject.actionUrl = teamBean.getUrl();
                weiboMessage.mediaObject = webpageObject;

                // The activity is passed as the host for the Weibo share screen.
                mWBAPI.shareMessage(MyTeamActivity.this, weiboMessage, false);
            }

            @Override
            public void onFailed(Exception e) {
                ToastUtils.show("分享失败");
            }
        });



    }

}
