/*
 * Drives opening a year of VIP in three ways: with cobbles from a course page, through a WeChat
 * answer after the pay request, and for a user who is already on a trial or is already a full
 * member. vip opens the VIP screen as the app does, fetching the user's details from the server
 * first, and waits for the yearly price to show; text reads any TextView on a screen. Cobble
 * balances are set and read on the server, so a paid year leaves 2000 − 1990 = 10.
 */
package com.chen.heifeng.ewuyou.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.VipPayResultActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BuyVipTest extends PayTestCase {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The VIP screen as the app opens it, with the user's details, once user/vipInfo is shown. */
    VipActivity vip() {
        // The user details are fetched synchronously with blockingFirst, so the screen opens with
        // current data for the user logged in before each test.
        VipActivity.open(RuntimeEnvironment.getApplication(), Http.getInstance(RuntimeEnvironment.getApplication())
                .getUserDetails(DataUtils.getUser_id()).blockingFirst().getData());
        VipActivity vip = next(VipActivity.class);
        // The price text is taken as the sign that the VIP info has been loaded and shown.
        waitUntil("the VIP price", () -> text(vip, R.id.tv_vip_price).equals("￥199.0/年"));
        return vip;
    }

    @Test
    public void cobblesOpenVipFromACourseAndTheCourseThenPlays() {
        server.setCobbles(phone, 2000);
        // Course 3 is used because its page shows the open-VIP button, which becomes visible only
        // after the wait below.
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), 3);
        CourseDetailsActivity details = next(CourseDetailsActivity.class);
        View openVip = details.findViewById(R.id.tv_open_vip);
        waitUntil("the open-VIP button", () -> openVip.getVisibility() == View.VISIBLE);
        tap(details, R.id.tv_open_vip);

        VipActivity vip = next(VipActivity.class);
        waitUntil("the VIP price", () -> text(vip, R.id.tv_vip_price).equals("￥199.0/年"));
        // 2000 cobbles cover the 1990-cobble price, so the exchange goes through.
        assertEquals("1990鹅卵石", text(vip, R.id.tv_vip_cobble));
        assertEquals("可用鹅卵石：2000", text(vip, R.id.tv_user_cobble));
        assertTrue(text(vip, R.id.tv_vip_useful_time).startsWith("有效期："));
        assertEquals("立即开通，尽享权益", text(vip, R.id.tv_open_now));

        tap(vip, R.id.iv_pay_cobble);
        tap(vip, R.id.tv_open_now);
        VipPayResultActivity result = next(VipPayResultActivity.class);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("恭喜您，支付成功！您已是平台会员！", text(result, R.id.tv_pay_result));
        // 2000 − 1990 leaves 10 cobbles.
        assertEquals(10, server.cobbles(phone), 0);

        // the course page, told by CourseDetailsRefreshEvent, now treats the user as a VIP: nothing to
        // buy, so its chapters play and download
        waitUntil("the course for a VIP", () -> text(details, R.id.tv_give_now).equals("立即赠送"));
        // For a VIP, both the buy button and the open-VIP button are hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_buy_course).getVisibility());
        assertEquals(View.GONE, openVip.getVisibility());
        // The local login data now marks the user as a VIP too, not just the server.
        assertTrue(DataUtils.isVip());
    }

    @Test
    public void aPaidWeChatAnswerOpensTheVipResult() {
        VipActivity vip = vip();
        // No pay way is tapped, and the toast shows the WeChat path was taken, with WeChat not
        // installed here; the order it created is then marked paid before the answer comes.
        tap(vip, R.id.tv_open_now);
        waitUntil("the pay request", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        server.markPaid(server.latestOrderId(phone));
        // answerFromWeChat builds the answer as the WeChat app would send it, here with ERR_OK.
        answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        next(VipPayResultActivity.class);
        // The whole flow reached nothing but local addresses.
        assertTrue(offHost.isEmpty());
    }

    @Test
    public void aTrialVipMayPayButAFullVipIsNotAskedAgain() {
        // The user is set up as a 7-day trial member, as the open-now text below confirms.
        server.setVip(phone, 7);
        server.setCobbles(phone, 2000);
        VipActivity trial = vip();
        assertEquals("您现在正在试用7天年费会员\n成为正式会员", text(trial, R.id.tv_open_now));
        tap(trial, R.id.iv_pay_cobble);
        tap(trial, R.id.tv_open_now);
        next(VipPayResultActivity.class);
        // A trial user may still buy the full year: 2000 − 1990 = 10 left.
        assertEquals(10, server.cobbles(phone), 0);

        // a year more: a full VIP now
        server.setCobbles(phone, 2000);
        // The VIP screen is reopened so it reads the now full membership.
        VipActivity full = vip();
        assertEquals("已开通会员", text(full, R.id.tv_open_now));
        tap(full, R.id.iv_pay_cobble);
        tap(full, R.id.tv_open_now);
        // Nothing is expected to happen, so the test waits one real second of wall-clock time
        // before checking that nothing was spent.
        long later = System.currentTimeMillis() + 1000;
        waitUntil("a second", () -> System.currentTimeMillis() > later);
        // The reset balance of 2000 is untouched, because a full member's tap on open-now
        // exchanges no cobbles.
        assertEquals(2000, server.cobbles(phone), 0);
    }
}
