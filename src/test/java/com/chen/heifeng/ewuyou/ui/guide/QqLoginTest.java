/*
 * Tests QQ login from the login screen by playing the QQ app's part. installQq registers the QQ
 * package with Robolectric's package manager, and qqAnswers takes the sign-in activity the app
 * started for result, checks its target and request code, and hands back a result intent built
 * from answerFor's JSON. A bound openid logs in and opens home, a new one opens the phone-binding
 * screen with that openid, and without QQ or on a cancel only a toast appears.
 */
package com.chen.heifeng.ewuyou.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.guide.activity.BindPhoneActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class QqLoginTest extends AccountTestCase {

    /**
     * Only the package name is set; without this package the tap ends in the 授权失败 toast the last
     * test checks.
     */
    private static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** QQ's sign-in screen answers the app's request 11101. */
    private static void qqAnswers(LoginActivity login, int resultCode, String response) {
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", signIn.intent.getComponent().getPackageName());
        assertEquals(11101, signIn.requestCode);
        // the system has started it: it leaves the queue of started activities
        assertEquals(signIn.intent, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A null response gives a null result intent, as a cancel delivers no data.
        Intent answer = response == null ? null : new Intent().putExtra("key_response", response);
        shadowOf(login).receiveResult(signIn.intent, resultCode, answer);
        // The result is handled on the main looper, which must run before the test looks for the
        // next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String answerFor(String openid) {
        // Only the openid varies between tests; the token and expiry fields are fixed.
        return "{\"ret\":0,\"openid\":\"" + openid + "\",\"access_token\":\"qq-token\",\"expires_in\":7776000}";
    }

    @Test
    public void aBoundQqAccountLogsIn() {
        installQq();
        LoginActivity login = LoginTest.openLoginFromMine();
        click(login, R.id.iv_login_qq);
        qqAnswers(login, Activity.RESULT_OK, answerFor("qq-openid-2"));
        startNext(HomeActivity.class);
        // On the test server qq-openid-2 belongs to the account with this phone.
        assertEquals("13800000002", DataUtils.getLoginData().getPhone());
    }

    @Test
    public void aNewQqAccountIsAskedToBindAPhone() {
        installQq();
        LoginActivity login = LoginTest.openLoginFromMine();
        click(login, R.id.iv_login_qq);
        qqAnswers(login, Activity.RESULT_OK, answerFor("qq-openid-53"));
        // qq-openid-53 has no account, so the openid is passed on to BindPhoneActivity and no
        // login is stored.
        assertEquals("qq-openid-53", startNext(BindPhoneActivity.class).getQqOpenid());
        assertFalse(DataUtils.isLogin());
    }

    @Test
    public void withoutQqOrWhenTheUserCancelsNothingHappens() {
        LoginActivity login = LoginTest.openLoginFromMine();
        click(login, R.id.iv_login_qq);
        // With no QQ package the tap fails at once: the toast carries the error code and nothing
        // is started.
        assertEquals("授权失败 code->-6", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        installQq();
        click(login, R.id.iv_login_qq);
        // A cancel with no data shows 已取消授权 and also starts nothing.
        qqAnswers(login, Activity.RESULT_CANCELED, null);
        assertEquals("已取消授权", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
