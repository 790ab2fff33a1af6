/*
 * Receives WeChat callbacks: on creation and on each new intent it hands the intent to an IWXAPI
 * built with the app ID, which calls back onReq or onResp. Payment responses are forwarded to
 * WeChatInitialize.callBack as a WeiXin result carrying the error code, and the activity finishes
 * after any response.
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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private String TAG = WXPayEntryActivity.class.getSimpleName();

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onNewIntent relies on wxAPI having been created here first.
        wxAPI = WXAPIFactory.createWXAPI(this, WeChatInitialize.WE_CHAT_APP_ID);
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback intent.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "onReq:" + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "微信支付回调 返回错误码:" + resp.errCode + " 错误名称:" + resp.errStr);
        // Other response types are only logged before the activity finishes.
        if (resp.getType() == 5) {      // 支付
            // The message is left empty; the pay code type and errCode carry the result.
            WeiXin weiXin = new WeiXin(WeChatImpl.CODE_TYPE_PAY, resp.errCode, "");
            WeChatInitialize.callBack(weiXin);
        }
        finish();
    }
}
