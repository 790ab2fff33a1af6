/*
 * Receives WeChat SDK callbacks. On creation and on each new intent, it passes the intent to an
 * IWXAPI made with WeChatInitialize's app id, and the SDK then calls onReq or onResp here. onResp
 * forwards only responses of one type to WeChatInitialize.callBack, tagged as a pay result, and
 * then closes the activity.
 */
package com.example.wechatutillib.wxapi;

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
    private IWXAPI wxAPI;
    private String TAG = WXPayEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, WeChatInitialize.WE_CHAT_APP_ID);
        wxAPI.handleIntent(getIntent(),this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so a later getIntent returns it rather than the one the activity
        // was created with.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG,"onReq:"+baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i(TAG, "微信支付回调 返回错误码:" + baseResp.errCode + " 错误名称:" + baseResp.errStr);

        // Only responses whose type equals 5 are forwarded, with the SDK error code and an empty
        // third field. Other types are just logged.
        if (baseResp.getType() == 5) {
            WeChatInitialize.callBack(new WeiXin(WeChatImpl.CODE_TYPE_PAY, baseResp.errCode, ""));
        }

        // Finishes for every response type, so the activity never stays on screen after handling a
        // callback.
        finish();
    }
}
