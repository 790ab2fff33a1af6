package com.chen.heifeng.ewuyou.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.network.APPService;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import wendu.webviewjavascriptbridge.WVJBWebView;

/** The H5 screens: a logged-in home, and a page that talks to the app through the bridge. */
abstract class H5TestCase extends AppTestCase {

    /** The H5 tests' own user, so that what they change on the server stays theirs. */
    static final String PHONE = "13900001001";

    static APPService api() {
        return Http.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The answer of user/login for this phone, as the app and the pages get it. */
    static LoginBean.DataBean serverLogin(String phone) {
        return smsLogin(phone).getData();
    }

    /** Logs in with the app's own path after the login screen (auth/authorize, HomeActivity.loginIn). */
    static HomeActivity logIn(String phone) {
        Hawk.put("agree_privacy", true);
        logInAs(phone);
        HomeActivity home = startNext(HomeActivity.class);
        // home asks for the storage permission: that request is not one of the screens under test
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return home;
    }

    /** A view of one of home's pages (both pages have some of the same ids). */
    static View viewOf(HomeActivity home, Class<? extends Fragment> page, int id) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    static WVJBWebView webView(Activity screen) {
        return screen.findViewById(R.id.wv_h5);
    }

    static void assertLoaded(String url, Activity screen) {
        assertEquals(url, shadowOf(webView(screen)).getLastLoadedUrl());
    }

    /**
     * The page calls an app handler through window.WVJBInterface. The pages call twice in a row: the
     * handlers act on a call that comes within a second of the one before.
     */
    static void pageCalls(Activity screen, String handler, String data) {
        // more than a second (of the real clock, which the app reads) since the last pair, so that
        // only this pair counts
        long wait = lastPair + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        WVJBWebView.BridgeInterface bridge = (WVJBWebView.BridgeInterface)
                shadowOf(webView(screen)).getJavascriptInterface(WVJBWebView.INTERFACE_NAME);
        bridge.call(handler, data, null);
        bridge.call(handler, data, null);
        shadowOf(Looper.getMainLooper()).idle();
        lastPair = System.currentTimeMillis();
    }

    private static long lastPair;

    /** Taps a channel of a share dialog (its list shows each channel's name). */
    static void tapChannel(Dialog dialog, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.rv_share_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_share_text)).getText())) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** The script the app last ran in the page. */
    static String lastScript(Activity screen) {
        return shadowOf(webView(screen)).getLastEvaluatedJavascript();
    }
}
