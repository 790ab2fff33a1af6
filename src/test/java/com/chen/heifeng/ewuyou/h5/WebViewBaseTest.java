/*
 * Tests behaviour shared by the web screens. Home's hidden WebView passes the login to the site's
 * pages with setItem calls. A page can log the user in, open a course and go back to the app. It
 * can also start WeChat or Alipay payments, whose result comes back to the page through an
 * evaluated onCall script. HelpActivity is the screen used throughout; openPage opens it from the
 * application context.
 */
package com.chen.heifeng.ewuyou.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AddAnOrderBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.common.MyWebViewActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.HelpActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class WebViewBaseTest extends H5TestCase {

    private static HelpActivity openPage() {
        HelpActivity.open(RuntimeEnvironment.getApplication());
        return startNext(HelpActivity.class);
    }

    @Test
    public void thePagesGetTheLoginFromHome() {
        HomeActivity home = logIn(PHONE);
        // Home loads the site root in a hidden view. When the page finishes, the client evaluates
        // one script that sets the user's id, name, token, password and VIP flag, with isVip 0 for
        // this user.
        WebView hidden = home.findViewById(R.id.web_view);
        assertEquals("https://h5.example/", shadowOf(hidden).getLastLoadedUrl());

        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, "https://h5.example/");
        String script = shadowOf(hidden).getLastEvaluatedJavascript();
        LoginBean.DataBean user = DataUtils.getLoginData();
        assertTrue(script, script.contains("setItem('id','" + user.getId() + "')"));
        assertTrue(script, script.contains("setItem('userName','" + user.getUserName() + "')"));
        assertTrue(script, script.contains("setItem('Authorization','" + DataUtils.getToken() + "')"));
        assertTrue(script, script.contains("setItem('userPassword','" + user.getUserPassword() + "')"));
        assertTrue(script, script.contains("setItem('isVip','0')"));

        // a page of another site gets nothing
        hidden.evaluateJavascript("before", null);
        // The marker script evaluated just before lets the assertion show that no script ran for
        // this origin.
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, "http://elsewhere.example/");
        assertEquals("before", shadowOf(hidden).getLastEvaluatedJavascript());
        // nor does the site's own page served over plain http
        shadowOf(hidden).getWebViewClient().onPageFinished(hidden, "http://h5.example/");
        assertEquals("before", shadowOf(hidden).getLastEvaluatedJavascript());
    }

    @Test
    public void aPageLogsTheUserIn() {
        // serverLogin gets the server's login answer without logging the app in, so the page's
        // call is the only way the app becomes logged in.
        LoginBean.DataBean user = serverLogin(PHONE);
        HelpActivity page = openPage();

        LoginBean wrong = new LoginBean();
        // A deep copy made through Gson, so that changing its password leaves user intact for the
        // right login below.
        wrong.setData(new Gson().fromJson(new Gson().toJson(user), LoginBean.DataBean.class));
        wrong.getData().setUserPassword("not-it");
        // The wrong password is refused with a toast and the app stays logged out; waitUntil
        // covers the server round trip.
        pageCalls(page, "h5LoginSuccess", new Gson().toJson(wrong));
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(DataUtils.isLogin());

        LoginBean right = new LoginBean();
        right.setData(user);
        pageCalls(page, "h5LoginSuccess", new Gson().toJson(right));
        // After the right login the app stores the user, the same password and a non-empty token.
        waitUntil("the login", DataUtils::isLogin);
        assertEquals(user.getId(), DataUtils.getLoginData().getId());
        assertEquals(user.getUserPassword(), DataUtils.getPassword());
        assertFalse(DataUtils.getToken().isEmpty());
    }

    @Test
    public void aCourseOnThePageOpensItsDetails() {
        HelpActivity page = openPage();
        // The id string "3" becomes a course_id of 3 as a long; an empty id gets the data-error
        // toast instead.
        pageCalls(page, "clickBookListBd", "{\"id\":\"3\"}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, next.getLongExtra("course_id", 0));

        pageCalls(page, "clickBookListBd", "{\"id\":\"\"}");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePageGoesBackToTheApp() {
        HelpActivity page = openPage();
        // webGoBackToApp through the bridge and goBack through the android interface both finish
        // the screen. The idle after goBack lets work posted to the main thread run.
        pageCalls(page, "webGoBackToApp", "");
        assertTrue(page.isFinishing());

        HelpActivity other = openPage();
        ((MyWebViewActivity.SJTLJavaScriptInterfacec) shadowOf(webView(other)).getJavascriptInterface("android")).goBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void thePagePaysThroughWechatOrAlipay() {
        logIn(PHONE);
        HelpActivity page = openPage();
        // Places an order on the test server through the API client; the order data it returns is
        // what the page passes to both payment handlers.
        Map<String, Object> order = new HashMap<>();
        order.put("userId", DataUtils.getUser_id());
        order.put("type", 1);
        order.put("payType", 1);
        order.put("courseId", 2);
        order.put("money", 19.9);
        order.put("orderName", "课程");
        AddAnOrderBean.DataBean placed = api().addAnOrder(order).blockingFirst().getData();

        // With a valid order the WeChat handler answers only with a toast; waitUntil allows the
        // toast to come later than the bridge call.
        pageCalls(page, "h5CallAndroidWXPay", new Gson().toJson(placed));
        waitUntil("WeChat", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // A payload that is not JSON is answered with isPaySuccess 0.
        pageCalls(page, "h5CallAndroidWXPay", "not json");
        assertPaid(page, 0);

        // An empty script replaces the last evaluated one, so the wait below sees only scripts run
        // after this point.
        webView(page).evaluateJavascript("", null);
        // PayTask turns a call away (5000, no answer to the page) within 3 s of its last one, counted
        // on the system clock from 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pageCalls(page, "h5CallAndroidAliPay", new Gson().toJson(placed));
        // Waits for a script mentioning PayResult; it must then also carry isPaySuccess 0.
        waitUntil("Alipay's answer", () -> lastScript(page).contains("PayResult"));
        assertPaid(page, 0);
    }

    /**
     * Checks that the last script calls the page's onCall with androidCallH5PayResult and the
     * given isPaySuccess, with the JSON quotes escaped inside the string argument.
     */
    private static void assertPaid(HelpActivity page, int paid) {
        String script = lastScript(page);
        assertTrue(script, script.contains("onCall(\"androidCallH5PayResult\", \"{\\\"isPaySuccess\\\":" + paid + "}\")"));
    }
}
