/*
 * Drives buying course 2 from its details page through the secure pay screen. With cobbles, the
 * purchase is refused while the balance is short and goes through once it covers the price, after
 * which the details page hides its buy button. The agreement link in the illustration text opens a
 * dialog with the purchase terms. With Alipay, every outside address the code tried to reach must
 * be an Alipay one, and the order stays unpaid. buy and details open screens through next from
 * PayTestCase, so each screen is the one the app asked for and is closed after the test.
 */
package com.chen.heifeng.ewuyou.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.PayResultActivity;
import com.chen.heifeng.ewuyou.ui.pay.activity.SecurePayForBuyCourseActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyCourseTest extends PayTestCase {

    /** 专注力提升训练营: ￥19.9 or 199 cobbles. */
    static final long COURSE = 2;

    /** Opens the course as the app does and taps its buy button. */
    SecurePayForBuyCourseActivity buy(CourseDetailsActivity details) {
        View buy = details.findViewById(R.id.tv_buy_course);
        // The click waits for the buy button to be visible, which the test takes as the details
        // having loaded.
        waitUntil("the price on the buy button", () -> buy.getVisibility() == View.VISIBLE);
        buy.performClick();
        return next(SecurePayForBuyCourseActivity.class);
    }

    CourseDetailsActivity details() {
        // Opens the course through the same entry point the app uses, then starts the screen whose
        // intent that call asked for.
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), COURSE);
        return next(CourseDetailsActivity.class);
    }

    @Test
    public void cobblesBuyTheCourseOnlyWhenTheyReach() {
        // 150 is below the 199-cobble price, so the first attempt must be refused as short by 199
        // − 150 = 49.
        server.setCobbles(phone, 150);
        CourseDetailsActivity details = details();
        SecurePayForBuyCourseActivity pay = buy(details);
        assertEquals("19.9", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("鹅卵石：199", ((TextView) pay.findViewById(R.id.tv_course_cobble)).getText().toString());

        // 《购买协议》 shows rule 2
        TextView illustration = pay.findViewById(R.id.tv_illustration);
        Spanned text = (Spanned) illustration.getText();
        // The first clickable span in the illustration is taken to be the agreement link; the next
        // assertion checks that its text is the bracketed agreement title.
        ClickableSpan agreement = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《购买协议》", text.subSequence(text.getSpanStart(agreement), text.getSpanEnd(agreement)).toString());
        agreement.onClick(illustration);
        // The latest recorded dialog is checked for the agreement's web view id, so an earlier
        // dialog is not mistaken for the agreement.
        waitUntil("the agreement", () -> pay.findViewById(R.id.iv_pay_cobble) != null
                && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.wv_agreement_content) != null);
        WebView agreementText = ShadowDialog.getLatestDialog().findViewById(R.id.wv_agreement_content);
        // The agreement is loaded as HTML data rather than from a URL, so its terms are read from
        // the last loadDataWithBaseURL call.
        assertTrue(shadowOf(agreementText).getLastLoadDataWithBaseURL().data.contains("购买后不支持退款"));
        // Dismissed before the pay taps that follow.
        ShadowDialog.getLatestDialog().dismiss();

        // tap idles the main looper after each click, so the cobble choice is in place before the
        // confirm tap.
        tap(pay, R.id.iv_pay_cobble);
        tap(pay, R.id.tv_sure_pay);
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("鹅卵石不足，还差49个", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the pay screen open and the balance untouched; the third argument to
        // assertEquals is the delta for comparing floating-point values.
        assertFalse(pay.isFinishing());
        assertEquals(150, server.cobbles(phone), 0);

        // The balance is raised on the server while the pay screen stays open, so the same confirm
        // now succeeds and leaves 200 − 199 = 1 cobble.
        server.setCobbles(phone, 200);
        tap(pay, R.id.tv_sure_pay);
        // The pay screen finishing marks the end of the exchange.
        waitUntil("the exchange", pay::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.cobbles(phone), 0);
        // the details reload on CourseDetailsRefreshEvent and no longer ask for payment
        waitUntil("the course bought", () -> details.findViewById(R.id.tv_buy_course).getVisibility() == View.GONE);
    }

    @Test
    public void alipayThatCannotReachItsServiceLeavesTheCourseUnpaid() {
        SecurePayForBuyCourseActivity pay = buy(details());
        // Alipay is chosen by tapping its option before the confirm.
        tap(pay, R.id.iv_pay_ali);
        // PayTask answers 5000 (重复请求) within 3 s of its last call, counted from a clock of 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tap(pay, R.id.tv_sure_pay);

        // Either way the SDK reports a failure, and the app starts the pay result screen with the
        // failure text.
        PayResultActivity result = next(PayResultActivity.class);
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_pay_result)).getText().toString());
        // the served SDK asked its service (refused on this host) or, called again within 3 s of its
        // clock, turned the call away itself; nothing else was asked
        assertTrue(offHost.stream().allMatch(address -> address.contains("alipay.com")));
        // The attempt left an order on the server for this user, so its id must be positive.
        long order = server.latestOrderId(phone);
        assertTrue(order > 0);
        // the order stays unpaid: the test may still pay it, nothing else did
        server.markPaid(order);
    }
}
