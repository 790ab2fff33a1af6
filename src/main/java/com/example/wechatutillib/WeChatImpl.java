/*
 * Wraps the WeChat OpenSDK for login, link, image and mini-program sharing, and payment, and
 * reports outcomes to one OnResultListener through numeric result codes. The constructor checks
 * the app id and secret held in WeChatInitialize, registers the app, and installs this instance as
 * WeChatInitialize's single static callback, so results passed to WeChatInitialize.callBack arrive
 * in call(). Requests go out through wxAPI.sendReq, and call() routes each returned WeiXin by its
 * type. A login code is either handed back as is or exchanged over HTTP for a token and,
 * optionally, user info. The flags set by login() and loginToGetCode() choose that route, so they
 * must be set before the response comes back.
 */
package com.example.wechatutillib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.wechatutillib.bean.WeiXin;
import com.example.wechatutillib.bean.WeiXinInfo;
import com.example.wechatutillib.bean.WeiXinPay;
import com.example.wechatutillib.bean.WeiXinToken;
import com.example.wechatutillib.http.VolleyUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class WeChatImpl implements WeChatInitialize.CallBack{

    //微信登录/换取用户信息回调
    public interface OnResultListener {

        /**
         * what is one of the CODE_WE_CHAT_* success values; obj is the parsed token or user-info
         * bean, the raw code string, or the WeiXin code for share and pay results.
         */
        void onSuccess(int what, Object obj);

        /**
         * what is one of the error codes (110 to 113, or 404), and msg is a readable reason,
         * sometimes with the SDK error code appended.
         */
        void onFailure(int what, String msg);
    }
    /**
     * Success codes are 100 to 104 and error codes 110 to 113, so a caller can tell the two apart
     * by range; 404 covers response types that call() does not recognise.
     */
    public static final int CODE_WE_CHAT_TOKEN_SUCCESS = 100;   //  成功，成功则放回 token bean
    public static final int CODE_WE_CHAT_USER_SUCCESS = 101;    //  成功，成功则放回 user info bean
    public static final int CODE_WE_CHAT_CODE_SUCCESS = 104;    //  成功，成功则放回 code

    public static final int CODE_WE_CHAT_TOKEN_ERROR = 110;     // token 接口失败，异常
    public static final int CODE_WE_CHAT_USER_ERROR = 111;      //  获取微信用户信息，异常


    /**
     * Compared against WeiXin.getType() in call() to choose the login, share or pay branch.
     */
    public static final int CODE_TYPE_LOGIN = 120;      //code 返回类型 登录
    public static final int CODE_TYPE_SHARE = 121;      //code 返回类型 分享
    public static final int CODE_TYPE_PAY = 122;        //code 返回类型 支付


    public static final int CODE_WE_CHAT_SHARE_SUCCESS = 102;   //微信分享成功
    public static final int CODE_WE_CHAT_PAY_SUCCESS = 103;     //微信支付成功
    public static final int CODE_WE_CHAT_SHARE_ERROR = 112;     //微信分享失败......
    public static final int CODE_WE_CHAT_PAY_ERROR = 113;       //微信支付异常......
    public static final int CODE_WE_CHAT_ERROR = 404;           //没找到你想要的结果......

    //分享图片大小不能超过32kb 限制32kb
    public static final int IMAGE_SIZE = 32768;
    /**
     * Set by login(); when true, the token from getWarrantToken is passed on to getUserInfo
     * instead of being reported.
     */
    private boolean isGetUserInfo = false;
    /**
     * When true, call() returns the authorization code without any HTTP exchange; login() clears
     * it, while loginToGetCode() sets it and leaves isGetUserInfo unchanged.
     */
    private boolean isGetCode = false;
    private final int MAX_TEXT_SIZE = 1024;         //分享最大字符长度

    /**
     * Created once in init(); every send path and every installed-app check goes through it.
     */
    private IWXAPI wxAPI;
    private Context _context;
    /**
     * May be null; each delivery checks it first, so results are then silently dropped.
     */
    private OnResultListener onResultListener;

    /**
     * WeChatInitialize.init must have run first, because the id and secret default to empty
     * strings and init() would throw.
     */
    public WeChatImpl(Context context, OnResultListener onResultListener) {
        _context = context;
        this.onResultListener = onResultListener;
        init();
    }

    private void init() {
        // Both checks throw NullPointerException on a null or empty value, so missing
        // configuration fails at construction and not at the first request.
        if (WeChatInitialize.WE_CHAT_APP_ID == null || WeChatInitialize.WE_CHAT_APP_ID.isEmpty())
            throw new NullPointerException("WeiXin APPID is Empty!");
        if (WeChatInitialize.WE_CHAT_SECRET == null || WeChatInitialize.WE_CHAT_SECRET.isEmpty())
            throw new NullPointerException("WeiXin SECRET is Empty!");

        // The third argument asks the SDK to check the installed WeChat app's signature.
        wxAPI = WXAPIFactory.createWXAPI(_context, WeChatInitialize.WE_CHAT_APP_ID, true);
        wxAPI.registerApp(WeChatInitialize.WE_CHAT_APP_ID);

        IWXAPI api = WXAPIFactory.createWXAPI(_context, null);
        api.registerApp(WeChatInitialize.WE_CHAT_APP_ID);

        // Replaces any earlier instance as the static receiver, so only the most recently
        // constructed WeChatImpl gets results.
        WeChatInitialize.setCall(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 登录
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 微信登录授权，需要填写CODE并请求TOKEN获得用户信息
     */
    public void login(boolean isGetUserInfo) {
        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        // Without the WeChat app installed, the request is dropped after a toast and the listener
        // is not called.
        if (!wxAPI.isWXAppInstalled()) {
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

        // Both flags must be set before sendReq, because the response can arrive in call() at any
        // time afterwards.
        this.isGetUserInfo = isGetUserInfo;
        this.isGetCode = false;


        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // state carries the current time in milliseconds; scope snsapi_userinfo permits the later
        // userinfo request.
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    /**
     * 获取code
     */
    public void loginToGetCode() {
        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if (!wxAPI.isWXAppInstalled()) {
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        // Makes call() return the code itself; isGetUserInfo keeps whatever value an earlier
        // login() left in it.
        isGetCode = true;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = String.valueOf(System.currentTimeMillis());
        wxAPI.sendReq(req);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 分享
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 分享小程序
     *
     * @param miniProgramObj
     * @param title
     * @param description
     * @param thumbData
     */
    public void shareMiniProgram(WXMiniProgramObject miniProgramObj, String title, String description, byte[] thumbData) {
        // Always shares to a chat session, never the timeline; title, description and thumbnail
        // are used as given, with no truncation or compression.
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp serves as the transaction id that tells requests apart.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxAPI.sendReq(req);
    }

    /**
     * 微信分享
     *
     * @param isWechat    true:分享到朋友圈，false:分享给好友
     * @param shareUrl    分享链接
     * @param title       分享标题
     * @param description 分享文字描述
     * @param thumbData   缩略图
     */
    private void shareWebUrl(boolean isWechat, String shareUrl, String title, String description, byte[] thumbData) {
        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if (!wxAPI.isWXAppInstalled()) {
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();

        webPage.webpageUrl = shareUrl;                                            // 连接地址

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;// 标题

        // For example, a 1500-character description becomes its first 1021 characters plus "...",
        // exactly 1024 characters.
        if (!TextUtils.isEmpty(description) && description.length() > MAX_TEXT_SIZE) {      // 内容描述，超长截断
            description = description.substring(0, MAX_TEXT_SIZE - 3) + "...";
        }
        msg.description = description;

        // A null thumbnail leaves msg.thumbData unset, so the link is shared without an image.
        if (null != thumbData) {                                                             // 缩略图
            msg.thumbData = thumbData;
        }
        Log.e("微信分享", " null != bitmap ？ " + (null != thumbData));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // isWechat true sends to the timeline and false to a single chat.
        req.scene = isWechat ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        wxAPI.sendReq(req);
    }

    /**
     * 微信分享
     *
     * @param isWechat    true:分享到朋友圈，false:分享给好友
     * @param shareUrl    分享链接
     * @param title       分享标题
     * @param description 分享文字描述
     * @param bitmap      缩略图
     */
    public void shareWebUrl(boolean isWechat, String shareUrl, String title, String description, Bitmap bitmap) {
        byte[] thumbData = null;
        // A null or recycled bitmap gives no thumbnail; otherwise it is squeezed toward 32 KB (32
        // × 1024 bytes, the same as IMAGE_SIZE).
        if (null != bitmap && !bitmap.isRecycled()) {
            thumbData = bmpToByteArray(bitmap, 32);
        }

        shareWebUrl(isWechat, shareUrl, title, description, thumbData);
    }

    /**
     * 微信分享
     *
     * @param isWechat    true:分享到朋友圈，false:分享给好友
     * @param shareUrl    分享链接
     * @param title       分享标题
     * @param description 分享文字描述
     * @param resID       缩略图res
     */
    public void shareWebUrl(boolean isWechat, String shareUrl, String title, String description, int resID) {
        // decodeResource returns null when the resource cannot be decoded, which leads to a share
        // without a thumbnail.
        Bitmap bitmap = BitmapFactory.decodeResource(_context.getResources(), resID);
        shareWebUrl(isWechat, shareUrl, title, description, bitmap);
    }

    /**
     * 微信分享
     *
     * @param isWechat    true:分享到朋友圈，false:分享给好友
     * @param shareUrl    分享链接
     * @param title       分享标题
     * @param description 分享文字描述
     * @param inputStream 缩略图临时流
     */
    public void shareWebUrl(boolean isWechat, String shareUrl, String title, String description, InputStream inputStream) {
        try {
            // decodeStream returns null for undecodable data, which also shares without a
            // thumbnail; any exception reports CODE_WE_CHAT_ERROR and nothing is shared.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            shareWebUrl(isWechat, shareUrl, title, description, bitmap);

        } catch (Exception e) {
            if (onResultListener != null)
                onResultListener.onFailure(CODE_WE_CHAT_ERROR, "分享图片异常");
        }
    }

    /**
     * 微信分享
     *
     * @param isWechat    true:分享到朋友圈，false:分享给好友
     * @param shareUrl    分享链接
     * @param title       分享标题
     * @param description 分享文字描述
     * @param imagePath   缩略图 url
     */
    public void shareWebUrl(final boolean isWechat, final String shareUrl, final String title, final String description, String imagePath) {
        // Glide loads the image into a File with a 150 × 150 override and calls onResourceReady
        // later, so the share happens asynchronously; a failed load shares nothing and the
        // listener is not told.
        Glide.with(_context)
                .asFile()
                .load(imagePath)
                .apply(new RequestOptions().override(150, 150))
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        try {
                            // The file is reopened as a buffered stream, which the InputStream
                            // overload decodes and then closes.
                            shareWebUrl(isWechat, shareUrl, title, description,
                                    new BufferedInputStream(new FileInputStream(resource)));
                        } catch (Exception e) {
                            if (onResultListener != null)
                                onResultListener.onFailure(CODE_WE_CHAT_ERROR, "分享图片异常");
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 微信分享带图片
     *
     * @param bitmap
     * @param isWechat true:分享到朋友圈，false:分享给好友
     */
    public void shareImage(Bitmap bitmap, boolean isWechat) {
        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if (!wxAPI.isWXAppInstalled()) {
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        // The whole bitmap becomes the image object; no compression or size check is applied on
        // this path.
        msg.mediaObject = new WXImageObject(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = isWechat ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        wxAPI.sendReq(req);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 支付
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 微信支付
     *
     * @param pay
     */
    public void pay(WeiXinPay pay) {
        Log.e("WEChat","wxAPI.isWXAppInstalled():"+wxAPI.isWXAppInstalled());
        if (!wxAPI.isWXAppInstalled()) {
            Toast.makeText(_context, "您还未安装微信客户端", Toast.LENGTH_LONG).show();
            return;
        }
        PayReq request = new PayReq();
        // The app id comes from configuration, while every other field is copied from the
        // WeiXinPay bean.
        request.appId = WeChatInitialize.WE_CHAT_APP_ID;
        request.nonceStr = pay.getNoncestr();
        request.packageValue = pay.getPackage_value();
        request.partnerId = pay.getPartnerid();
        request.prepayId = pay.getPrepayid();
        request.timeStamp = pay.getTimestamp();
        // The sign is set only when it is non-empty; otherwise the request keeps its default.
        if (pay.getSign() != null && !pay.getSign().isEmpty())
            request.sign = pay.getSign();
        wxAPI.registerApp(WeChatInitialize.WE_CHAT_APP_ID);
        wxAPI.sendReq(request);
    }

    /**
     * 回调。
     *
     * @param weiXin
     */
    @Override
    public void call(WeiXin weiXin) {
        // Every branch reports to the listener except a successful login in token mode, which goes
        // on into getWarrantToken and reports from there.
        switch (weiXin.getType()) {
            case CODE_TYPE_LOGIN://登录

                // A null or empty code means authorization did not happen, and it is reported as a
                // token error with the message "authorization cancelled".
                if ("".equals(weiXin.getCode()) || TextUtils.isEmpty(weiXin.getCode())) {
                    //停止等待
                    if (onResultListener != null)
                        onResultListener.onFailure(CODE_WE_CHAT_TOKEN_ERROR, "授权取消");
                } else {
                    // isGetCode comes from the most recent login call, so a code-only request
                    // skips the token exchange.
                    if (isGetCode) {
                        if (onResultListener != null)
                            onResultListener.onSuccess(CODE_WE_CHAT_CODE_SUCCESS, weiXin.getCode());
                    } else {
                        getWarrantToken(weiXin.getCode());
                    }
                }
                break;
            case CODE_TYPE_SHARE://分享
                // Denied and cancelled get their own messages; any other non-OK error code is
                // reported with the number appended.
                switch (weiXin.getErrCode()) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        if (onResultListener != null)
                            onResultListener.onFailure(CODE_WE_CHAT_SHARE_ERROR, "微信分享被拒绝.....");
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        if (onResultListener != null)
                            onResultListener.onFailure(CODE_WE_CHAT_SHARE_ERROR, "微信分享取消.....");
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        if (onResultListener != null)
                            onResultListener.onSuccess(CODE_WE_CHAT_SHARE_SUCCESS, weiXin.getCode());
                        break;
                    default:
                        if (onResultListener != null)
                            onResultListener.onFailure(CODE_WE_CHAT_SHARE_ERROR, "微信分享失败，错误码:" + weiXin.getErrCode());
                        break;
                }
                break;
            case CODE_TYPE_PAY://支付
                // Only errCode 0 counts as paid; any other value, including a user cancel, is
                // reported as a pay error with the code in the message.
                if (onResultListener != null)
                    if (weiXin.getErrCode() == 0) {
                        onResultListener.onSuccess(CODE_WE_CHAT_PAY_SUCCESS, weiXin.getCode());
                    } else
                        onResultListener.onFailure(CODE_WE_CHAT_PAY_ERROR, "支付失败，错误码:" + weiXin.getErrCode());
                break;
            default:
                // An unrecognised type still reports success, under code 404, when errCode is 0.
                if (onResultListener != null) {
                    if (weiXin.getErrCode() == 0) {
                        onResultListener.onSuccess(CODE_WE_CHAT_ERROR, weiXin.getCode());
                    } else
                        onResultListener.onFailure(CODE_WE_CHAT_ERROR, "微信未知操作");
                }
                break;
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // 用户信息
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 获取登录凭证
     *
     * @param code
     */
    private void getWarrantToken(String code) {
        // Builds the OAuth token-exchange URL from the configured app id and secret and the
        // one-time code; the response is parsed as WeiXinToken.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WeChatInitialize.WE_CHAT_APP_ID + "&secret=" + WeChatInitialize.WE_CHAT_SECRET + "&code=" + code + "&grant_type=authorization_code";
        VolleyUtils.getInstance().init(_context, VolleyUtils.createGETRequest(url, WeiXinToken.class, new VolleyUtils.OnRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                // isGetUserInfo from the last login() decides whether the token is returned or
                // used for a userinfo request.
                if (isGetUserInfo) {
                    getUserInfo((WeiXinToken) obj);
                } // 继续获取登录的用户基本信息
                else if (onResultListener != null)
                    onResultListener.onSuccess(CODE_WE_CHAT_TOKEN_SUCCESS, obj);
            }

            @Override
            public void onError(String msg) {
                if (onResultListener != null)
                    onResultListener.onFailure(CODE_WE_CHAT_TOKEN_ERROR, msg);
            }
        }));
    }

    /**
     * 获取登录的用户基本信息
     *
     * @param token
     */
    private void getUserInfo(@NonNull WeiXinToken token) {
        // Uses the token's access_token and openid; the parsed WeiXinInfo goes to the listener as
        // CODE_WE_CHAT_USER_SUCCESS.
        String url = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid();
        VolleyUtils.getInstance().init(_context, VolleyUtils.createGETRequest(url, WeiXinInfo.class, new VolleyUtils.OnRequestListener() {
            @Override
            public void onSuccess(Object obj) {
                if (onResultListener != null)
                    onResultListener.onSuccess(CODE_WE_CHAT_USER_SUCCESS, obj);
            }

            @Override
            public void onError(String msg) {
                if (onResultListener != null)
                    onResultListener.onFailure(CODE_WE_CHAT_USER_ERROR, msg);
            }
        }));
    }


    /**
     * 微信分享：将 bitmap 压缩到不超过 maxSize KB，得到压缩后的byte[]
     *
     * @param
     * @return 返回byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The first pass uses PNG, which ignores the quality value, so an image already under the
        // limit stays lossless.
        bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
        Log.d("WeChatImpl", "压缩前大小: " + baos.size() / 1024);
        // Re-encodes as JPEG at quality 100, 90 and so on down to 20 until the bytes fit under
        // maxSize KB. After quality 20, options becomes 10 and the loop stops. With maxSize 32,
        // the limit is 32768 bytes.
        while (baos.toByteArray().length > maxSize * 1024 && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Integer kilobytes: 32767 bytes gives 31 and skips the second pass, while 32768 gives 32
        // and enters it, but the loop's byte test stops at once.
        int size = baos.size() / 1024;
        Log.d("WeChatImpl", "压缩后大小: " + size);
        if (size >= maxSize) {
            // When this loop runs, options is 10, so qualities 10, 9 and so on down to 2 are
            // tried; if even quality 2 is too big, the last attempt is returned above the limit.
            while (baos.toByteArray().length > maxSize * 1024 && options != 1) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options--;
            }
        }
        Log.d("WeChatImpl", "二次压缩后大小: " + baos.size() / 1024);
        return baos.toByteArray();
    }

    /**
     * @param bm
     * @return
     */
    @SuppressWarnings("unused")
    private byte[] getThumbData(Bitmap bm) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        int quality = 100;
        while (baos.toByteArray().length > IMAGE_SIZE && quality != 10) {
            baos.reset();// 重置baos即清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        bm.recycle();
        byte[] b = baos.toByteArray();

        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

}
