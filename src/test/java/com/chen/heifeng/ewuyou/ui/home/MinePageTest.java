/*
 * Drives Home's Mine page under Robolectric in three account states: a normal logged-in user, one
 * moved through VIP and partner, and a visitor. It checks the texts, visibility and tap targets
 * the page derives from the server's user details. Each test seeds the shared `server` fixture
 * and, where needed, the local download database, then starts Home. It waits with waitUntil for
 * the asynchronous answers to reach the views, then taps entries and checks the screen asked for
 * with HomeShellTest.assertOpened. freshState and bringBackData reset local state around every
 * test, and bringBackData also shows advert group 10 again after the visitor test hides it.
 */
package com.chen.heifeng.ewuyou.ui.home;

import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.assertOpened;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.nextStarted;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.event.RefreshUserInfoEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** The Mine page in its visitor, normal, VIP and partner modes, its counts and every entry. */
public class MinePageTest extends AppTestCase {

    /**
     * Prefix shared by every expected screen class; each expectation appends only the subpackage
     * and class, e.g. PKG + "h5.HelpActivity".
     */
    private static final String PKG = "com.chen.heifeng.ewuyou.ui.";

    @Before
    public void freshState() {
        // Starts each test from the state HomeShellTest.resetLocalState leaves, so logins or
        // download rows from other tests cannot change the counts checked here.
        HomeShellTest.resetLocalState();
    }

    @After
    public void bringBackData() {
        // Undoes the visitor test's hideAdverts(10, true) so later tests get the middle banner
        // again; as an @After method it runs even when a test fails.
        server.hideAdverts(10, false);
        HomeShellTest.resetLocalState(); // the download rows would outlive this test
    }

    /**
     * Reads a view's current text; the cast throws ClassCastException if the id belongs to a view
     * that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Looks up Home's MineFragment through HomeShellTest.page; callers then take requireView,
     * which throws if the page has no view yet.
     */
    private static MineFragment mine(HomeActivity home) {
        return HomeShellTest.page(home, MineFragment.class);
    }

    /**
     * A logged-in normal user with 120 cobbles, already signed in today, two collected courses on
     * the server and two local download rows should see the counts 120, 2 and 2, a disabled
     * check-in and an expired membership, and every entry should open its own screen.
     */
    @Test
    public void normalUserSeesCountsAndCheckInAndEveryEntryOpensItsScreen() {
        String phone = "13800000002";
        server.setCobbles(phone, 120);
        server.signToday(phone);
        DBManager db = DBManager.getImpl();
        db.addOneCourse(1, "好习惯养成二十一天", "http://127.0.0.1/c1.png");
        db.addOneCourse(2, "专注力提升训练营", "http://127.0.0.1/c2.png");
        db.addTask("http://127.0.0.1/m1.mp3", "/sdcard/m1.mp3", 1, 9201, "第一讲");
        db.addTask("http://127.0.0.1/m2.mp3", "/sdcard/m2.mp3", 2, 9202, "第一讲");
        // Sets task 9202 to status 1; the third count is still expected to read 2 with both tasks
        // present.
        db.updateTaskStatus(9202, 1);
        // The login is stored before the loop below, which sends DataUtils.getUser_id() with each
        // save.
        HomeShellTest.storeLogin(phone);
        for (long course : new long[]{3, 5}) {
            // blockingFirst waits for each save to finish before Home starts, so the page's first
            // request already finds both courses and the second count reads 2.
            Http.getInstance(RuntimeEnvironment.getApplication()).saveCourseUser(course, 1, 1, DataUtils.getUser_id()).blockingFirst();
        }
        // startNext takes the Home screen the app has asked to start and sets it up; the Mine page
        // view is read from that instance.
        View root = mine(startNext(HomeActivity.class)).requireView();

        // The counts arrive from asynchronous requests, so they are polled rather than asserted
        // straight after setup.
        waitUntil("the user's details", () -> "120".equals(text(root, R.id.tv_head_count_01))
                && "2".equals(text(root, R.id.tv_head_count_02)));
        waitUntil("the check-in state", () -> "已签到".equals(text(root, R.id.tv_sign)));
        assertEquals("学员小李", text(root, R.id.tv_mine_name));
        assertEquals("2", text(root, R.id.tv_head_count_03));
        assertEquals("会员已过期", text(root, R.id.tv_vip_end_time));
        assertEquals(View.GONE, root.findViewById(R.id.iv_mine_head_foot).getVisibility());
        assertFalse(root.findViewById(R.id.tv_sign).isEnabled());
        waitUntil("the middle banner", () -> root.findViewById(R.id.ivMiddleBanner).getVisibility() == View.VISIBLE);
        // For this logged-in user the VIP pay area is hidden, while the visitor test expects it
        // shown; the middle banner stands in its place.
        assertEquals(View.GONE, root.findViewById(R.id.rl_vip_pay).getVisibility());

        // LinkedHashMap keeps insertion order, so the entries are tapped in the order listed;
        // rl_vip_pay and ivMiddleBanner both lead to VipActivity, so two keys share one value.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.l_sys_setting, "setting.activity.SettingActivity");
        entries.put(R.id.l_mine_order, "h5.MyOrderActivity");
        entries.put(R.id.l_invite_records, "mine.activity.InviteRecordsActivity");
        entries.put(R.id.l_mine_group, "h5.MyTeamActivity");
        entries.put(R.id.l_my_active, "h5.MyActivityActivity");
        entries.put(R.id.l_mine_invite, "mine.activity.InviteRewardActivity");
        entries.put(R.id.l_feedback, "setting.activity.FeedbackActivity");
        entries.put(R.id.l_psy_assistant, "h5.HelpActivity");
        entries.put(R.id.l_unline_active, "h5.UnderLineActivity");
        entries.put(R.id.l_usual_question, "h5.QuestionActivity");
        entries.put(R.id.l_mine_become_partner, "mine.activity.AskPartnerActivity");
        entries.put(R.id.rl_head_01, "h5.MyPointsActivity");
        entries.put(R.id.rl_head_02, "mine.activity.MyCollectActivity");
        entries.put(R.id.rl_head_03, "download.activity.MyDownloadActivity");
        entries.put(R.id.iv_home_footprint, "h5.HistoryActivity");
        entries.put(R.id.piv_home_message, "message.MessageCenterActivity");
        entries.put(R.id.l_mine_data, "mine.activity.ModifyMineInfoActivity");
        entries.put(R.id.rl_vip_pay, "mine.activity.VipActivity");
        entries.put(R.id.ivMiddleBanner, "mine.activity.VipActivity");
        for (Map.Entry<Integer, String> entry : entries.entrySet()) {
            // Each tap is checked before the next one, so every expected screen is matched against
            // the start that its own tap caused.
            tap(root.findViewById(entry.getKey()));
            assertOpened(PKG + entry.getValue(), -1);
        }
    }

    /**
     * One user goes from normal to VIP to partner; after each server change a sticky
     * RefreshUserInfoEvent makes the page reload the user details, so each change is followed by a
     * wait for its mode.
     */
    @Test
    public void vipAndPartnerModesFollowTheUsersDetails() {
        String phone = "13800000003";
        View root = mine(HomeShellTest.logIn(phone)).requireView();
        waitUntil("normal mode", () -> "会员已过期".equals(text(root, R.id.tv_vip_end_time)));
        assertEquals("签到", text(root, R.id.tv_sign));
        // Before check-in, tapping the check-in label opens the sign-up screen instead of being
        // disabled.
        tap(root.findViewById(R.id.tv_sign));
        assertOpened(PKG + "h5.SignUpActivity", -1);

        server.setVip(phone, 30);
        // Posted sticky, so EventBus still delivers the event to a subscriber that registers after
        // the post.
        EventBus.getDefault().postSticky(new RefreshUserInfoEvent());
        // The expected end date is now plus 30 days: 30L * 24 * 3600 * 1000 = 2,592,000,000 ms,
        // formatted as yyyy-MM-dd with Locale.ROOT; the long 30L keeps the product from
        // overflowing int, whose maximum is 2,147,483,647.
        String end = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        waitUntil("VIP mode", () -> ("会员体验到期：" + end).equals(text(root, R.id.tv_vip_end_time)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_mine_head_foot).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.l_mine_download).getVisibility());
        // In VIP mode the third header still reads as downloads and the separate download row
        // stays hidden.
        assertEquals("下载", text(root, R.id.tv_head_title_03));

        server.setPartner(phone, 4, 1);
        EventBus.getDefault().postSticky(new RefreshUserInfoEvent());
        // Partner mode relabels the second header as commission and the third as collections,
        // hides the become-partner entry and shows the separate download row; the taps below check
        // that the two headers now open the account and collection screens instead of their
        // normal-mode targets.
        waitUntil("partner mode", () -> "佣金".equals(text(root, R.id.tv_head_title_02)));
        assertEquals("收藏", text(root, R.id.tv_head_title_03));
        assertEquals(View.GONE, root.findViewById(R.id.l_mine_become_partner).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.l_mine_download).getVisibility());
        tap(root.findViewById(R.id.rl_head_02));
        assertOpened(PKG + "h5.MyAccountActivity", -1);
        tap(root.findViewById(R.id.rl_head_03));
        assertOpened(PKG + "mine.activity.MyCollectActivity", -1);
        tap(root.findViewById(R.id.l_mine_download));
        assertOpened(PKG + "download.activity.MyDownloadActivity", -1);
    }

    /**
     * A visitor, with advert group 10 hidden, gets zero counts, the VIP pay area instead of the
     * middle banner, and login requests from entries that need an account.
     */
    @Test
    public void visitorWithoutMiddleBannerSeesTheVipAreaAndIsSentToLogin() {
        server.hideAdverts(10, true);
        // Home is built directly, without a stored login, so the page renders for a visitor.
        View root = mine(Robolectric.buildActivity(HomeActivity.class).setup().get()).requireView();
        // Waits until the home page's tab strip has more than two tabs, a sign the start-up
        // answers have arrived, before the visitor values are asserted.
        waitUntil("the home tabs", () -> HomeShellTest.page((HomeActivity) root.getContext(),
                com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment.class).getStl().getTabCount() > 2);
        assertEquals("去登录", text(root, R.id.tv_mine_name));
        assertEquals("0", text(root, R.id.tv_head_count_01));
        assertEquals("0", text(root, R.id.tv_head_count_02));
        assertEquals("0", text(root, R.id.tv_head_count_03));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_vip_pay).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ivMiddleBanner).getVisibility());

        tap(root.findViewById(R.id.l_mine_order));
        // The order entry shows the login toast instead of starting a screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap(root.findViewById(R.id.rl_vip_pay));
        // For a visitor the VIP area starts no screen at all; nextStarted gives null when nothing
        // was started.
        assertEquals(null, nextStarted());
        // Settings open without a login, and tapping the avatar sends the visitor to the login
        // screen.
        tap(root.findViewById(R.id.l_sys_setting));
        assertOpened(PKG + "setting.activity.SettingActivity", -1);
        tap(root.findViewById(R.id.civ_mine_head));
        assertOpened(PKG + "guide.activity.LoginActivity", -1);
    }
}
