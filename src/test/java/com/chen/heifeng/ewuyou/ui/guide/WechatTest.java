/*
 * Tests WeChat login and binding by playing the WeChat app's side of the SDK exchange.
 * installWechat registers a package carrying the certificate the SDK checks, requestToWechat takes
 * the request the app sent to that package, and wechatAnswers builds a SendAuth response and sends
 * it through MMessageActV2 from a context posing as WeChat, so that WXEntryActivity receives it
 * and finishes. Each auth code comes from server.issueWechatCode, given the openid, unionid and
 * nickname the account should resolve to. A bound account logs in, a new one goes to the
 * phone-binding screen, a missing app or a cancel only toasts, and a logged-in user binds WeChat
 * from the profile page.
 */
package com.chen.heifeng.ewuyou.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AndroidLoginBean;
import com.chen.heifeng.ewuyou.ui.guide.activity.BindPhoneActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat login and binding: the SDK's request goes to WeChat, whose answer comes back to WXEntryActivity. */
public class WechatTest extends AccountTestCase {

    /** WeChat's signing certificate, which the SDK checks before it talks to the WeChat app. */
    private static final String WECHAT_CERTIFICATE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302" +
            "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355" +
            "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564" +
            "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f" +
            "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17" +
            "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f" +
            "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f" +
            "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047" +
            "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504" +
            "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13" +
            "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859" +
            "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355" +
            "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c" +
            "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad" +
            "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e" +
            "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * The package gets an ApplicationInfo with the same name and one signature built from the
     * certificate string, so the SDK finds WeChat installed.
     */
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The SDK's authorization request, which the app sent to the WeChat app. */
    private static Intent requestToWechat() {
        // Reads the application's queue of started activities and fails unless the next one
        // targets the WeChat package; taking it also clears it for the later empty-queue checks.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return sent;
    }

    /** WeChat answers the authorization as it does: through the SDK's channel, to the app's WXEntryActivity. */
    private static void wechatAnswers(int errCode, String code) {
        // The response is written into a bundle with the SDK's own toBundle, so WXEntryActivity
        // parses it as it would a real reply.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addressed to this app's package with the sendresp content, which marks the message as a
        // reply to an earlier request.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The sending context reports the WeChat package name, so the message appears to come from
        // WeChat and not from the app itself.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        // The message starts WXEntryActivity; once it has passed the response on, it is expected
        // to be finishing.
        assertTrue(startNext(WXEntryActivity.class).isFinishing());
    }

    /**
     * Opens login as a visitor through LoginTest and taps the WeChat icon; the caller checks what
     * follows.
     */
    private static LoginActivity tapWechatLogin() {
        LoginActivity login = LoginTest.openLoginFromMine();
        click(login, R.id.iv_login_wechat);
        return login;
    }

    @Test
    public void aBoundWechatAccountLogsIn() {
        installWechat();
        tapWechatLogin();
        requestToWechat();
        // The code resolves on the server to wx-openid-1, whose account has the phone asserted
        // below.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, server.issueWechatCode("wx-openid-1", "wx-unionid-1", "小张"));
        startNext(HomeActivity.class);
        assertTrue(DataUtils.isLogin());
        assertEquals("13800000001", DataUtils.getLoginData().getPhone());
    }

    @Test
    public void aNewWechatAccountIsAskedToBindAPhone() {
        installWechat();
        tapWechatLogin();
        requestToWechat();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, server.issueWechatCode("wx-openid-51", "wx-unionid-51", "新朋友"));
        // An unbound openid leads to BindPhoneActivity, which holds the WeChat user data from the
        // answer.
        BindPhoneActivity bind = startNext(BindPhoneActivity.class);
        AndroidLoginBean.DataBean wechat = bind.getWxLoginBean();
        assertEquals("wx-openid-51", wechat.getOpenid());
        assertEquals("新朋友", wechat.getNickname());
    }

    @Test
    public void withoutWechatOrWhenTheUserCancelsNothingHappens() {
        // Without installWechat the tap only toasts, and nothing reaches the application's started
        // queue.
        LoginActivity login = tapWechatLogin();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        installWechat();
        // The same login screen is reused after installing, so this second tap sends a real
        // request.
        click(login, R.id.iv_login_wechat);
        requestToWechat();
        // A user cancel carries no code; the app toasts 授权取消 and opens nothing.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatIsBoundFromTheProfile() {
        // Binding needs a logged-in user, so the test starts from a home that is already logged
        // in.
        HomeActivity home = logIn("13900000052");
        installWechat();
        openMine(home);
        click(home, R.id.l_mine_data);
        ModifyMineInfoActivity modify = startNext(ModifyMineInfoActivity.class);
        // The binding tap sends the same kind of request as login, and the answer comes back
        // through WXEntryActivity in the same way.
        click(modify, R.id.l_bind_wechat);
        requestToWechat();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, server.issueWechatCode("wx-openid-52", "wx-unionid-52", "绑定者"));
        TextView wechat = modify.findViewById(R.id.tv_mine_wechat);
        // The label changes only once the binding is answered, so it is polled before the success
        // toast is checked.
        waitUntil("the binding", () -> "已绑定".contentEquals(wechat.getText()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
