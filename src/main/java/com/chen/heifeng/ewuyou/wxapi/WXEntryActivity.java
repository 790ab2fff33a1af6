/*
 * Turns WeChat SDK callbacks into app results in a short-lived activity. Each intent that reaches
 * the activity, whether at creation or on reuse, goes to the SDK, which calls onReq or onResp.
 * onResp sends a login or share result to the app and then closes the screen.
 */
package com.chen.heifeng.ewuyou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.wechatutillib.WeChatImpl;
import com.example.wechatutillib.WeChatInitialize;
import com.example.wechatutillib.bean.WeiXin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK delivers login (SendAuth) and share results to an activity with this name in the
 * app's wxapi package. The result goes to WeChatInitialize.callBack, where the waiting WeChatImpl
 * picks it up.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onNewIntent uses this object without a null check, so it is created here before any
        // intent is handled.
        wxAPI = WXAPIFactory.createWXAPI(this, WeChatInitialize.WE_CHAT_APP_ID);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the intent that first started the
        // activity.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "onReq:" + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "微信回调 返回错误码:" + resp.errCode + " 错误名称:" + resp.errStr);
        if (resp instanceof SendAuth.Resp) {        // 登录授权：code 为空表示取消或拒绝
            WeChatInitialize.callBack(new WeiXin(WeChatImpl.CODE_TYPE_LOGIN, resp.errCode, ((SendAuth.Resp) resp).code));
        } else if (resp.getType() == 2) {           // 分享
            WeChatInitialize.callBack(new WeiXin(WeChatImpl.CODE_TYPE_SHARE, resp.errCode, ""));
        }
        // Every response, whether forwarded or not, closes the activity.
        finish();
    }
}
