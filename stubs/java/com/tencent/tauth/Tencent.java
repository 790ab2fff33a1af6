/*
 * Stand-in (not the real SDK): replaces com.tencent.tauth.Tencent of the QQ (Tencent Connect) SDK, which
 * no registry serves. QQ sign-in and sharing go through the QQ app; this stand-in behaves as on a phone
 * without it: createInstance works, shareToQQ reports through the listener's onError that QQ is not
 * installed, and there is never a valid session. Login does the same unless the QQ app
 * (com.tencent.mobileqq) is on the device: then, as the SDK does, it opens QQ's sign-in screen for
 * result 11101, whose answer onActivityResultData hands to the listener. Only the members the app calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.connect.share.QQShare;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {

    private static final String TAG = "Tencent";

    /** Request code of the QQ login activity result (LoginActivity forwards this one). */
    public static final int REQUEST_LOGIN = 11101;

    /** Error codes reported through UiError. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    public static final int ERROR_PARAM = -5;
    public static final int ERROR_JSON = -4;

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String KEY_ACTION = "key_action";
    private static final String KEY_RESPONSE = "key_response";

    private final String appId;
    private Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context == null ? null : context.getApplicationContext());
    }

    /** A session exists only after a completed QQ login, which needs the QQ app. */
    public boolean isSessionValid() {
        return false;
    }

    /** Asks the QQ app to sign in with the given scope; without the app the listener gets onError. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener == null) {
            return -1;
        }
        if (activity == null || TextUtils.isEmpty(appId)) {
            listener.onError(new UiError(ERROR_PARAM, "参数错误"));
            return -1;
        }
        if (isQqInstalled(activity)) {
            Intent signIn = new Intent().setClassName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity");
            signIn.putExtra(KEY_ACTION, "action_login");
            signIn.putExtra("client_id", appId);
            signIn.putExtra("scope", scope);
            activity.startActivityForResult(signIn, REQUEST_LOGIN);
            return 0;
        }
        Log.i(TAG, "login " + appId + " scope=" + scope + ": QQ not installed");
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ"));
        return -1;
    }

    private static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shares a web page (title, summary, target url, image url) or, with
     * SHARE_TO_QQ_KEY_TYPE = SHARE_TO_QQ_TYPE_IMAGE, a local image. Checks the bundle like the share
     * would, then reports that QQ is not installed.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        String problem = checkShareParams(activity, params);
        if (problem != null) {
            listener.onError(new UiError(ERROR_PARAM, problem));
            return;
        }
        Log.i(TAG, "shareToQQ " + params + ": QQ not installed");
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ"));
    }

    private String checkShareParams(Activity activity, Bundle params) {
        if (activity == null || params == null || context == null) {
            return "参数错误";
        }
        if (params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE) == QQShare.SHARE_TO_QQ_TYPE_IMAGE) {
            String path = params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL);
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                return "图片不存在";
            }
        } else if (TextUtils.isEmpty(params.getString(QQShare.SHARE_TO_QQ_TARGET_URL))) {
            return "分享链接为空";
        }
        return null;
    }

    /**
     * Hands an activity result to the listener when it belongs to a QQ request; returns whether it
     * did. QQ's answer is the JSON text in the extra key_response (openid, access_token, expires_in...),
     * given to onComplete as a JSONObject; without QQ a result is a cancel or the not-installed error.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (resultCode == Activity.RESULT_OK && response != null) {
            try {
                listener.onComplete(new JSONObject(response));
            } catch (JSONException e) {
                listener.onError(new UiError(ERROR_JSON, "服务器返回数据格式有误"));
            }
        } else {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ"));
        }
        return true;
    }

    /** Drops the context; later shares report a parameter error. */
    public void releaseResource() {
        context = null;
    }
}
