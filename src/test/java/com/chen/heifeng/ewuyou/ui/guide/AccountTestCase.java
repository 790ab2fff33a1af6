package com.chen.heifeng.ewuyou.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/** Account screens: logging in with the stand-in's real answers, opening 我的, clicking. */
public abstract class AccountTestCase extends AppTestCase {

    @After
    public void forgetTheLogin() {
        // DataUtils and Http keep the login in static fields, which outlive the test's application
        DataUtils.cleanLoginDatas();
    }

    /**
     * Logs in as the app does after user/login (system/smsCode → user/login → auth/authorize →
     * HomeActivity.loginIn) for a user who agreed to the privacy terms and granted storage earlier; returns
     * the Home it opens.
     */
    protected static HomeActivity logIn(String phone, String token) {
        LoginBean login = smsLogin(phone);
        assertEquals(login.getMessage(), "0", login.getCode());
        if (token == null) {
            token = accessToken(login.getData());
        }
        Hawk.put("agree_privacy", true);
        // granted earlier too, so Home doesn't ask for storage again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity.loginIn(RuntimeEnvironment.getApplication(), login.getData(), token);
        return startNext(HomeActivity.class);
    }

    protected static HomeActivity logIn(String phone) {
        return logIn(phone, null);
    }

    /** Taps the 我的 tab of Home. */
    protected static void openMine(HomeActivity home) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does; ButterKnife takes the next click only after the main looper ran. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the PopUtil message on screen, or null. */
    protected static String popupMessage() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View msg = windows.getRootView(name).findViewById(R.id.tv_msg);
            if (msg != null && msg.isShown()) {
                return ((TextView) msg).getText().toString();
            }
        }
        return null;
    }
}
