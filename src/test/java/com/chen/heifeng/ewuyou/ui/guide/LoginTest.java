/*
 * Drives the SMS-code login screen under Robolectric, reached as a visitor from the Mine tab of
 * home. openLoginFromMine builds a home, taps through its first dialog, opens Mine, taps the name
 * label and returns the started LoginActivity, and both tests begin there. The first test requests
 * a code, reads it back from the test server, logs in and checks what DataUtils then holds and
 * what home shows. The second checks the toasts for empty fields, a short number and a wrong code,
 * and that a refused login stores nothing and opens no screen.
 */
package com.chen.heifeng.ewuyou.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AccountTestCase {

    private static final String PHONE = "13800000003";

    /** Home → 我的 → 去登录, as a visitor opens the login screen. */
    static LoginActivity openLoginFromMine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A fresh home shows a dialog first; the test taps its tvAgree view before it can reach
        // the Mine tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        openMine(home);
        TextView name = home.findViewById(R.id.tv_mine_name);
        // Checks the visitor state before the tap: the name label must read 去登录.
        assertEquals("去登录", name.getText().toString());
        name.performClick();
        return startNext(LoginActivity.class);
    }

    @Test
    public void aVisitorLogsInWithTheSmsCodeFromMine() {
        LoginActivity login = openLoginFromMine();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The countdown starts only after the request is handled, so the test polls until the
        // label takes the form ending in "s)" and then expects the button to refuse further taps.
        waitUntil("the countdown", () -> getCode.getText().toString().endsWith("s)"));
        assertFalse(getCode.isClickable());

        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(PHONE, "login"));
        login.findViewById(R.id.tv_login).performClick();

        // A successful login starts home; the login data, token and password are then read back
        // through DataUtils.
        HomeActivity home = startNext(HomeActivity.class);
        assertTrue(DataUtils.isLogin());
        assertEquals(PHONE, DataUtils.getLoginData().getPhone());
        assertFalse(DataUtils.getToken().isEmpty());
        assertFalse(DataUtils.getPassword().isEmpty());
        // the Mine page asks user/detail with the stored token and shows the user's own name
        TextView name = home.findViewById(R.id.tv_mine_name);
        // Polled rather than asserted, because the details arrive after home has been set up.
        waitUntil("the user's details", () -> "学员小王".contentEquals(name.getText()));
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() {
        LoginActivity login = openLoginFromMine();
        // With the phone field empty, both the code button and the login button give the same
        // toast, asserted at once on the tap.
        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        click(login, R.id.tv_get_code);
        waitUntil("the refusal", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login, R.id.tv_get_code);
        waitUntil("the code", () -> server.lastSmsCode(PHONE, "login") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText("000000".equals(server.lastSmsCode(PHONE, "login")) ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves no login stored and the login screen starts no activity.
        assertFalse(DataUtils.isLogin());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}
