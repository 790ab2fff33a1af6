/*
 * Exercises the message centre end to end under Robolectric: logging in through the app, opening
 * the centre from Home or Mine, its system and personal tabs, paging, reading a notice, and the
 * unread dots. The `server` fixture keeps notices and read states per user, so every test takes a
 * fresh phone from newPhone. Screens come from the intents the app itself fires: next takes the
 * pending intent, checks its class, builds the activity and records its controller in screens.
 * closeScreens destroys those controllers after each test. Tests that come back to a screen drive
 * its controller through pause, stop, restart, start and resume, so its start-time unread check
 * runs again.
 */
package com.chen.heifeng.ewuyou.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.NoticePageBean;
import com.chen.heifeng.ewuyou.network.APPService;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildMineFragment;
import com.chen.heifeng.ewuyou.ui.message.fragment.MessageChildSysFragment;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.widget.PointImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The message centre, reached from Home's message icon, against the backend stand-in.
 */
public class MessagesTest extends AppTestCase {

    /**
     * Seeded from the current time modulo 100000, so separate runs likely begin at different
     * numbers; incrementAndGet gives every call in a run a new value.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /** The screens this test started, to be closed after it. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Runs what the last click posted (ButterKnife takes clicks again only once its posted runnable
     * has run, and Robolectric drops pending runnables between tests) and closes the screens: left
     * open, they would keep their EventBus subscriptions and take the next test's sticky events.
     */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        // Walks the list backwards, so screens are destroyed newest first, each before the screen
        // it was opened from.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** A new user each time: the stand-in's read states stay per user. */
    private static String newPhone() {
        // Formats the counter as "1370" followed by seven zero-padded digits, e.g. 42 gives
        // 13700000042: eleven characters while the counter stays below 10,000,000.
        return String.format("1370%07d", PHONES.incrementAndGet());
    }

    private static HomeActivity logInAndGoHome(String phone) {
        // logIn leaves a pending request for Home, which next then takes and builds.
        logIn(phone);
        return next(HomeActivity.class).get();
    }

    /** Logs in through the app's own login data path, with the stand-in's real answers; the app asks for Home. */
    private static void logIn(String phone) {
        // Drops any earlier login and marks the privacy terms as agreed, so Home opens without the
        // privacy dialog.
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        // storage was granted before, so Home asks for nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logInAs(phone);
    }

    /** As startNext, keeping the controller to take the screen through a later return to it and to close it. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // Polls with peek, which leaves the start pending, because the app may request the screen
        // only after an asynchronous answer; getNextStartedActivity then removes it, so each start
        // is taken once.
        waitUntil(type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the app started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the app's own intent, extras included, rather than from a fresh
        // one.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * Home's page and Mine both hold a view with id piv_home_message, so the page class given to
     * homeView decides which one is returned.
     */
    private static <V extends View> V homePageView(HomeActivity home, int id) {
        return homeView(home, HomePageFragment.class, id);
    }

    private static <V extends View> V homeView(HomeActivity home, Class<? extends Fragment> page, int id) {
        // Returns the id from the first fragment of the page class in Home's fragment manager; an
        // AssertionError is thrown if Home holds no such fragment.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no home page");
    }

    /**
     * A new user opening the centre from the home page sees the two tabs, with the unread dot on
     * the system tab only.
     */
    @Test
    public void theMessageCentreShowsBothTabsAndWhichHoldUnreadNotices() {
        HomeActivity home = logInAndGoHome(newPhone());
        homePageView(home, R.id.piv_home_message).performClick();
        MessageCenterActivity centre = next(MessageCenterActivity.class).get();

        SlidingTabLayout tabs = centre.findViewById(R.id.stl_message);
        assertEquals(2, tabs.getTabCount());
        assertEquals("系统消息", tabs.getTitleView(0).getText().toString());
        assertEquals("我的消息", tabs.getTitleView(1).getText().toString());
        // a new user has the stand-in's three system notices unread and no personal notice
        waitUntil("the unread dot", () -> tabs.getMsgView(0).getVisibility() == View.VISIBLE);
        // Compared with != VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(tabs.getMsgView(1).getVisibility() != View.VISIBLE);
    }

    private static MessageCenterActivity openCentre(HomeActivity home) {
        homePageView(home, R.id.piv_home_message).performClick();
        return next(MessageCenterActivity.class).get();
    }

    /** The page of the centre's pager that shows the given tab. */
    private static View page(MessageCenterActivity centre, Class<? extends Fragment> type) {
        // With two tabs, the pager's default of one off-screen page keeps both pages created, so
        // either page can be looked up without switching tabs.
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static List<NoticePageBean.DataBean.RecordsBean> rows(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Reads the list the adapter holds, which includes rows not laid out on screen, rather
        // than the visible children.
        return ((BaseQuickAdapter<NoticePageBean.DataBean.RecordsBean, ?>) list.getAdapter()).getData();
    }

    @Test
    public void systemNoticesListNewestFirstAndPersonalNoticesShowTheNoDataViewWhenThereAreNone() {
        MessageCenterActivity centre = openCentre(logInAndGoHome(newPhone()));
        View sys = page(centre, MessageChildSysFragment.class);
        // The list is newest first: row 0 is the latest system notice and row 2 the oldest.
        waitUntil("the system notices", () -> rows(sys).size() == 3);
        assertEquals("线下沙龙报名开启", rows(sys).get(0).getTitle());
        assertEquals("欢迎使用鹅无忧", rows(sys).get(2).getTitle());
        RecyclerView list = sys.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        View first = list.getChildAt(0);
        assertEquals("线下沙龙报名开启", ((TextView) first.findViewById(R.id.tv_notice_title)).getText().toString());
        // Alpha 1.0 marks an unread notice; a read one is drawn at 0.5, as the reading test
        // checks.
        assertEquals(1.0f, first.findViewById(R.id.iv_sys_notice).getAlpha(), 0f);

        ((View) centre.<SlidingTabLayout>findViewById(R.id.stl_message).getTitleView(1).getParent()).performClick();
        assertEquals(1, centre.<ViewPager>findViewById(R.id.vp_message).getCurrentItem());
        View mine = page(centre, MessageChildMineFragment.class);
        // With no personal notices, the no-data view replaces the list.
        waitUntil("the no-data view", () -> mine.findViewById(R.id.l_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * Twelve personal notices fill a first page of ten and a second page of two, and a refresh
     * drops back to the first page only.
     */
    @Test
    public void personalNoticesPageByTenAndARefreshStartsAgainFromTheFirstPage() {
        String phone = newPhone();
        HomeActivity home = logInAndGoHome(phone);
        // Added in order 1 to 12, so a newest-first list puts notice 12 at row 0 and notice 1 at
        // row 11.
        for (int i = 1; i <= 12; i++) {
            server.addNotice(phone, "5", "鹅卵石到账 " + i, "签到获得鹅卵石");
        }
        View mine = page(openCentre(home), MessageChildMineFragment.class);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refresh);
        waitUntil("the first page", () -> rows(mine).size() == 10);
        assertEquals("鹅卵石到账 12", rows(mine).get(0).getTitle());
        // load more is on while the server reports another page
        assertTrue(refresh.autoLoadMore());
        waitUntil("the second page", () -> rows(mine).size() == 12);
        assertEquals("鹅卵石到账 1", rows(mine).get(11).getTitle());
        // Waiting for state None first means the false below comes from load more being switched
        // off after the last page, not from a load still running.
        waitUntil("the load to end", () -> refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());

        // A refresh replaces the list with page one (10 rows) and turns load more on again, so the
        // second page can be loaded a second time.
        assertTrue(refresh.autoRefresh());
        waitUntil("the first page again", () -> rows(mine).size() == 10);
        waitUntil("the refresh to end", () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        waitUntil("the second page again", () -> rows(mine).size() == 12);
    }

    @Test
    public void readingTheLastUnreadNoticeShowsItWithItsActivityAndClearsTheDots() {
        logIn(newPhone());
        // the two older system notices are read already; the newest, an activity notice, is not
        APPService api = Http.getInstance(RuntimeEnvironment.getApplication());
        // Both calls finish before Home is built, so Home's first unread check already counts only
        // the newest system notice.
        api.setRead(1).blockingFirst();
        api.setRead(2).blockingFirst();
        ActivityController<HomeActivity> homeScreen = next(HomeActivity.class);
        HomeActivity home = homeScreen.get();
        // back to Home once its pages are up (Home checks the unread count on each start)
        shadowOf(Looper.getMainLooper()).idle();
        homeScreen.pause().stop().restart().start().resume();
        // The dot is read from both message icons of this one Home, on the home page and on Mine,
        // and both must show it.
        PointImageView homeDot = homePageView(home, R.id.piv_home_message);
        PointImageView mineDot = homeView(home, MineFragment.class, R.id.piv_home_message);
        waitUntil("the dots", () -> homeDot.isHaveMessage() && mineDot.isHaveMessage());

        ((View) home.<CommonTabLayout>findViewById(R.id.tab_layout).getTitleView(2).getParent()).performClick();
        mineDot.performClick();
        ActivityController<MessageCenterActivity> centreScreen = next(MessageCenterActivity.class);
        MessageCenterActivity centre = centreScreen.get();
        View sys = page(centre, MessageChildSysFragment.class);
        waitUntil("the system notices", () -> rows(sys).size() == 3);
        RecyclerView list = sys.findViewById(R.id.recycler_view);
        // Only row 0, the newest notice, is still unread at alpha 1.0; row 1 was read through
        // setRead and is drawn at 0.5.
        assertEquals(1.0f, list.getChildAt(0).findViewById(R.id.tv_notice_title).getAlpha(), 0f);
        assertEquals(0.5f, list.getChildAt(1).findViewById(R.id.tv_notice_title).getAlpha(), 0f);

        list.getChildAt(0).performClick();
        MessageDetailsActivity details = next(MessageDetailsActivity.class).get();
        View card = details.findViewById(R.id.cv_unline_acti_details);
        // The activity card is shown only after the notice's activity has loaded, hence the wait
        // before its title, address and body are checked.
        waitUntil("the activity card", () -> card.getVisibility() == View.VISIBLE);
        assertEquals("亲子阅读线下沙龙", ((TextView) details.findViewById(R.id.tv_acti_title)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.tv_acti_address)).getText().toString().startsWith("广州市"));
        WebView web = details.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The notice body reaches the WebView through loadDataWithBaseURL, whose last data the
        // shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("亲子阅读线下沙龙开始报名"));
        // Opening the notice already dims its row in the centre, before the centre is shown again.
        assertEquals(0.5f, list.getChildAt(0).findViewById(R.id.tv_notice_title).getAlpha(), 0f);

        // back in the centre and on Home, nothing is unread any more
        SlidingTabLayout tabs = centre.findViewById(R.id.stl_message);
        // Polls the server until it reports no unread notices, so the start-time checks of the
        // restarted screens see the count at 0.
        waitUntil("the notice read", () -> api.numByNoRead(DataUtils.getUser_id(), 0).blockingFirst().getData() == 0);
        details.finish();
        // The centre is restarted so its start-time check clears the system tab's dot; Home is
        // restarted later for its two dots.
        centreScreen.pause().stop().restart().start().resume();
        waitUntil("the tab dot to go", () -> tabs.getMsgView(0).getVisibility() != View.VISIBLE);
        centre.finish();
        homeScreen.pause().stop().restart().start().resume();
        waitUntil("the dots to go", () -> !homeDot.isHaveMessage() && !mineDot.isHaveMessage());
    }

    @Test
    public void aPersonalNoticeShowsAsTextAndWithoutAnActivityCardWhenItIsNoActivityNotice() {
        String phone = newPhone();
        HomeActivity home = logInAndGoHome(phone);
        // The notice added second is the newest, so it is row 0 in the list clicked below.
        server.addNotice(phone, "1", "订单已支付", "您购买的课程已到账");
        server.addNotice(phone, "5", "鹅卵石到账", "签到获得 <b>5</b> 枚鹅卵石");
        View mine = page(openCentre(home), MessageChildMineFragment.class);
        waitUntil("the personal notices", () -> rows(mine).size() == 2);

        ((RecyclerView) mine.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        MessageDetailsActivity details = next(MessageDetailsActivity.class).get();
        TextView content = details.findViewById(R.id.tv_notice_content);
        waitUntil("the notice", () -> content.getText().length() > 0);
        // The content keeps its <b> tags as literal text, so the body is shown as plain text
        // rather than as HTML.
        assertEquals("签到获得 <b>5</b> 枚鹅卵石", content.getText().toString());
        assertEquals("鹅卵石到账", ((TextView) details.findViewById(R.id.tv_notice_title)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.webView).getVisibility());
        // Advancing the clock a second lets any delayed work run, so the card staying GONE cannot
        // be just a load still pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, details.findViewById(R.id.cv_unline_acti_details).getVisibility());
    }

    @Test
    public void aVisitorIsAskedToLogInInsteadOfSeeingMessages() {
        // The login is dropped while the privacy terms are marked agreed, so Home opens for a
        // visitor without the privacy dialog.
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.add(screen);
        HomeActivity home = screen.get();
        homePageView(home, R.id.piv_home_message).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // No screen was started; the message icon only showed the login toast.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
