/*
 * Binds a phone number to a third-party account on the bind screen. One path starts from a WeChat
 * code the server issues, turned into login data by the app's own Http call. Another starts from a
 * QQ openid, and a third checks each refusal. enter types the phone, requests a code, waits for
 * the countdown and can type the code read back from the server. A bind click then either starts
 * HomeActivity with the login saved in DataUtils or shows a refusal toast. AccountTestCase clears
 * the login after each test.
 */
package com.chen.heifeng.ewuyou.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AndroidLoginBean;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.guide.activity.BindPhoneActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneTest extends AccountTestCase {

    /**
     * The countdown text ending in s) shows the code request went through. When withCode is false
     * the code field stays empty, which the empty-code refusal needs. The code is read under the
     * login purpose, the same one bind checks.
     */
    private static void enter(BindPhoneActivity bind, String phone, boolean withCode) {
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = bind.findViewById(R.id.tv_get_code);
        click(bind, R.id.tv_get_code);
        waitUntil("the countdown", () -> getCode.getText().toString().endsWith("s)"));
        if (withCode) {
            ((EditText) bind.findViewById(R.id.et_code)).setText(server.lastSmsCode(phone, "login"));
        }
    }

    @Test
    public void aNewWechatUserBindsAPhoneAndIsLoggedIn() {
        // The code ties this openid, unionid and nickname together, so the login data built from
        // it carries them into the bind.
        String code = server.issueWechatCode("wx-openid-41", "wx-unionid-41", "微信新人");
        // what weixin/androinLogin answers for it, as LoginActivity's presenter passes it on
        AndroidLoginBean.DataBean wechat = Http.getInstance(RuntimeEnvironment.getApplication())
                .androinLogin(code).blockingFirst().getData();
        // Opened with the WeChat login data; the QQ tests open it with an openid string instead.
        BindPhoneActivity.open(RuntimeEnvironment.getApplication(), wechat);
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        enter(bind, "13900000041", true);
        click(bind, R.id.tv_bind);

        // Home being started is what shows the bind also logged the user in.
        startNext(HomeActivity.class);
        assertTrue(DataUtils.isLogin());
        assertEquals("13900000041", DataUtils.getLoginData().getPhone());
        assertEquals("微信新人", DataUtils.getLoginData().getNickname());
        // Nickname and openid come from the WeChat data, while the phone comes from what was
        // typed.
        assertEquals("wx-openid-41", DataUtils.getLoginData().getWxopenid());
    }

    @Test
    public void aQqAccountBindsTheUsersExistingPhone() {
        BindPhoneActivity.open(RuntimeEnvironment.getApplication(), "qq-openid-43");
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        // This phone already belongs to an existing account, so the bind attaches the QQ openid to
        // that account rather than creating one.
        enter(bind, "13800000003", true);
        click(bind, R.id.tv_bind);

        startNext(HomeActivity.class);
        // Id 3 is that existing account, now carrying the new QQ openid.
        assertEquals(3, DataUtils.getLoginData().getId());
        assertEquals("qq-openid-43", DataUtils.getLoginData().getQqopenid());
    }

    @Test
    public void missingFieldsAndAPhoneBoundToAnotherQqAreRefused() {
        BindPhoneActivity.open(RuntimeEnvironment.getApplication(), "qq-openid-44");
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        // With no phone typed, both the code request and the bind are refused with the same toast,
        // before any request is sent.
        click(bind, R.id.tv_get_code);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.tv_bind);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());

        // Requests a code but leaves the field empty, so the bind fails on the missing code, not
        // on the phone.
        enter(bind, "13800000002", false);
        click(bind, R.id.tv_bind);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.lastSmsCode("13800000002", "login"));
        click(bind, R.id.tv_bind);
        // With a valid code, the refusal comes from the server, because this phone is already
        // bound to another account, and it arrives asynchronously.
        waitUntil("the refusal", () -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind leaves no login behind.
        assertFalse(DataUtils.isLogin());
    }
}
