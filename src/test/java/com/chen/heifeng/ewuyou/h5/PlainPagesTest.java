/*
 * Checks that each plain H5 entry on home's Mine and home pages starts its own web screen, loaded
 * with its own page. The partner user is first logged in on the server and marked as a partner
 * there. Only after that does the app log in, so home is built from that server state.
 */
package com.chen.heifeng.ewuyou.h5;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.h5.HelpActivity;
import com.chen.heifeng.ewuyou.ui.h5.HistoryActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyAccountActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyOrderActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyPointsActivity;
import com.chen.heifeng.ewuyou.ui.h5.QuestionActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;

import org.junit.Test;

public class PlainPagesTest extends H5TestCase {

    /**
     * A second user of its own, so that marking it a partner leaves the shared PHONE user as it
     * was.
     */
    private static final String PARTNER = "13900001002";

    @Test
    public void minesLinksOpenTheirPages() {
        // The server session for this phone is created first; setPartner comes after it and before
        // logIn, so the app's first load already sees the partner state.
        serverLogin(PARTNER);
        server.setPartner(PARTNER, 4, 1);
        HomeActivity home = logIn(PARTNER);
        viewOf(home, MineFragment.class, R.id.l_psy_assistant).performClick();
        assertLoaded("https://h5.example/Help.html", startNext(HelpActivity.class));
        viewOf(home, MineFragment.class, R.id.l_usual_question).performClick();
        assertLoaded("https://h5.example/Question.html", startNext(QuestionActivity.class));
        // Both pages have an iv_home_footprint view. viewOf picks the view by fragment class, and
        // both views open the same history page.
        viewOf(home, MineFragment.class, R.id.iv_home_footprint).performClick();
        assertLoaded("https://h5.example/History.html", startNext(HistoryActivity.class));
        viewOf(home, HomePageFragment.class, R.id.iv_home_footprint).performClick();
        assertLoaded("https://h5.example/History.html", startNext(HistoryActivity.class));
        viewOf(home, MineFragment.class, R.id.rl_head_01).performClick();
        assertLoaded("https://h5.example/my-points.html", startNext(MyPointsActivity.class));
        viewOf(home, MineFragment.class, R.id.rl_head_02).performClick();
        assertLoaded("https://h5.example/my-account.html", startNext(MyAccountActivity.class));
        viewOf(home, MineFragment.class, R.id.l_mine_order).performClick();
        assertLoaded("https://h5.example/MyOrder.html", startNext(MyOrderActivity.class));
    }
}
