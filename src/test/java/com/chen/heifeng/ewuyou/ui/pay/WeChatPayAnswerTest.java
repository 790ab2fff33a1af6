/*
 * Checks how the app reacts to WeChat's answer to a course payment. payByWeChat buys course 2 up
 * to the point where the app wants the WeChat client, and keeps the details page in a field so
 * each test can check it afterwards. answerFromWeChat then delivers a built response to
 * WXPayEntryActivity. A paid answer shows success and hides the buy button, a cancelled one shows
 * failure with a retry that returns to the still-unpaid course, and a response that is not a
 * payment starts nothing.
 */
package com.chen.heifeng.ewuyou.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.PayResultActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.SecurePayForBuyCourseActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WeChatPayAnswerTest extends PayTestCase {

    /**
     * Set by payByWeChat; tests read it after the pay result to see whether the course counts as
     * bought.
     */
    CourseDetailsActivity details;

    /** Course 2 (￥19.9) paid by WeChat, the preselected way: the order goes out, WeChat isn't here. */
    void payByWeChat() {
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), BuyCourseTest.COURSE);
        details = next(CourseDetailsActivity.class);
        View buy = details.findViewById(R.id.tv_buy_course);
        waitUntil("the buy button", () -> buy.getVisibility() == View.VISIBLE);
        tap(details, R.id.tv_buy_course);
        SecurePayForBuyCourseActivity pay = next(SecurePayForBuyCourseActivity.class);
        // No pay way is tapped first, so the preselected one is used.
        tap(pay, R.id.tv_sure_pay);
        waitUntil("the pay request", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Creating the WeChat order reached nothing but local addresses.
        assertTrue(offHost.isEmpty());
    }

    static String text(PayResultActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaidAnswerShowsSuccessAndTheCourseBought() {
        payByWeChat();
        // WeChat's pay service tells the backend (test-only), then WeChat answers the app
        server.markPaid(server.latestOrderId(phone));
        // WXPayEntryActivity handles the answer and finishes at once.
        assertTrue(answerFromWeChat(BaseResp.ErrCode.ERR_OK).isFinishing());

        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        // The amount shown is course 2's ￥19.9 price.
        assertEquals("本次交易￥19.9", text(result, R.id.tv_subscription));
        waitUntil("the course bought", () -> details.findViewById(R.id.tv_buy_course).getVisibility() == View.GONE);
    }

    @Test
    public void aCancelledAnswerShowsFailureAndTheCourseStaysUnpaid() {
        payByWeChat();
        // No order is marked paid here, so it stays unpaid on the server.
        assertTrue(answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());

        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.tv_pay_result));
        assertEquals("重新支付", text(result, R.id.tv_goto_progress));
        // The retry button closes the result screen and leaves the details page with its buy
        // button still showing.
        tap(result, R.id.tv_goto_progress);
        assertTrue(result.isFinishing());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv_buy_course).getVisibility());
    }

    @Test
    public void anAnswerOtherThanAPaymentIsNotTakenForOne() {
        payByWeChat();
        // A share response with ERR_OK differs from a paid answer only in its type, so the test
        // checks that the type alone keeps it from being taken as a payment.
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(answerFromWeChat(shared).isFinishing());
        // The looper is idled so that any screen the answer would start is requested before the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
