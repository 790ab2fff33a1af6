/*
 * Checks that, while a discount is running, the Mine page's VIP entry opens the promotion web
 * screen. Its share handler answers a null payload with a failure toast and a valid one with a
 * share dialog. The discount end is set on the test server before login and reset afterwards.
 */
package com.chen.heifeng.ewuyou.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.h5.PromotionActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PromotionTest extends H5TestCase {

    @Test
    public void aRunningPromotionOpensItsPageWhichShares() {
        // Ends the discount an hour from now on the real clock. The finally block sets it back to
        // 0 even when an assertion fails, so later tests see no running promotion.
        server.setDiscountEnd(System.currentTimeMillis() + 3600_000L);
        try {
            HomeActivity home = logIn(PHONE);
            viewOf(home, MineFragment.class, R.id.rl_vip_pay).performClick();
            PromotionActivity page = startNext(PromotionActivity.class);
            assertLoaded("https://h5.example/promotion.html", page);

            pageCalls(page, "getShearInfoPromotion", "null");
            assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

            // The image URL points at a cover file on the test server's base URL.
            pageCalls(page, "getShearInfoPromotion", "{\"title\":\"限时折扣\",\"digest\":\"会员半价\","
                    + "\"imgSrc\":\"" + server.baseUrl() + "files/cover-2.png\",\"url\":\"http://h5.example/promotion.html\"}");
            Dialog share = ShadowDialog.getLatestDialog();
            assertTrue(share.isShowing());
            tapChannel(share, "QQ");
            assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        } finally {
            server.setDiscountEnd(0);
        }
    }
}
