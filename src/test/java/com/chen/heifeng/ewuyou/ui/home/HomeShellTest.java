package com.chen.heifeng.ewuyou.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.event.SaveHistoryEvent;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.widget.PointImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.hjq.widget.layout.NoScrollViewPager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home shell: its tabs and pages, the new-message and downloading dots, the play history it
 * saves, leaving with two back presses and the hidden web view that hands the login to the H5 pages.
 */
public class HomeShellTest extends AppTestCase {

    static final String PHONE = "13800000001";

    @Before
    public void freshState() {
        resetLocalState();
    }

    @After
    public void leaveNoDownloads() {
        resetLocalState(); // the download rows would outlive this test
    }

    /**
     * Static state of the app (login cache, download rows, the event bus) outlives one test's
     * application. The screens of earlier tests are never destroyed, so they would stay on the bus
     * and take the sticky events meant for this test's screens.
     */
    static void resetLocalState() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        DBManager db = DBManager.getImpl();
        for (int status = 0; status <= 1; status++) {
            for (ModelTasksManager t : db.getAllTasksByStatus(status)) {
                db.updateTaskStatus(t.getId(), -1);
            }
        }
    }

    /** Logs in as the login screen does (code, login, token) and returns the home it opens. */
    static HomeActivity logIn(String phone) {
        storeLogin(phone);
        return startNext(HomeActivity.class);
    }

    /** The login itself: stores the user and token and asks for home, which is not started yet. */
    static void storeLogin(String phone) {
        logInAs(phone);
    }

    static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The next screen the app asked for; the storage permission request home makes is not one. */
    static Intent nextStarted() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null && next.getAction() != null
                && next.getAction().endsWith("REQUEST_PERMISSIONS"));
        return next;
    }

    /** Taps the view and lets the main looper run, as ButterKnife ignores a second tap in the same frame. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertOpened(String activity, long courseId) {
        Intent[] started = {null};
        waitUntil(activity, () -> (started[0] = nextStarted()) != null);
        Intent next = started[0];
        assertEquals(activity, next.getComponent().getClassName());
        if (courseId >= 0) {
            assertEquals(courseId, next.getLongExtra("course_id", -1));
        }
    }

    static PointImageView messageDot(Fragment page) {
        return page.requireView().findViewById(R.id.piv_home_message);
    }

    @Test
    public void loggedInHomeShowsTabsDotsSavesHistoryAndHandsTheLoginToH5() {
        DBManager.getImpl().addOneCourse(1, "好习惯养成二十一天", "http://127.0.0.1/c1.png");
        DBManager.getImpl().addTask("http://127.0.0.1/a.mp3", "/sdcard/a.mp3", 1, 9101, "第一讲");
        DBManager.getImpl().addTask("http://127.0.0.1/b.mp3", "/sdcard/b.mp3", 1, 9102, "第二讲");

        HomeActivity home = logIn(PHONE);
        HomePageFragment homePage = page(home, HomePageFragment.class);
        MineFragment mine = page(home, MineFragment.class);
        waitUntil("the new-message dots", () -> messageDot(homePage).isHaveMessage() && messageDot(mine).isHaveMessage());
        PointImageView download = homePage.requireView().findViewById(R.id.iv_home_download);
        assertTrue(download.isHaveMessage());
        tap(download);
        assertOpened("com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity", -1);
        tap(messageDot(homePage));
        assertOpened("com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity", -1);
        tap(homePage.requireView().findViewById(R.id.iv_home_footprint));
        assertOpened("com.chen.heifeng.ewuyou.ui.h5.HistoryActivity", -1);

        // 首页, 足迹, 我的 over two pages
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        NoScrollViewPager pages = home.findViewById(R.id.nsvp_home);
        assertEquals(3, tabs.getTabCount());
        assertEquals(2, pages.getAdapter().getCount());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(1, pages.getCurrentItem());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("com.chen.heifeng.ewuyou.ui.h5.HistoryActivity",
                nextStarted().getComponent().getClassName());
        assertEquals(1, pages.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());

        EventBus.getDefault().post(new SaveHistoryEvent(1, 101, 0, 30, 300));
        EventBus.getDefault().post(new SaveHistoryEvent(1, 102, 1, 0, 0));
        waitUntil("the saved history", () -> server.histories(PHONE).contains("1/101/30/300"));
        assertFalse(server.histories(PHONE).stream().anyMatch(h -> h.startsWith("1/102/")));

        WebView web = home.findViewById(R.id.web_view);
        assertEquals("https://h5.example/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/");
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("'Authorization','" + DataUtils.getToken() + "'"));
        assertTrue(script, script.contains("'userName','" + PHONE + "'"));

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void visitorHomeHasNoDotsAndFootprintAsksForLogin() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomePageFragment homePage = page(home, HomePageFragment.class);
        MineFragment mine = page(home, MineFragment.class);
        waitUntil("the course tabs", () -> homePage.getStl().getTabCount() > 2);
        assertFalse(messageDot(homePage).isHaveMessage());
        assertFalse(messageDot(mine).isHaveMessage());
        assertFalse(((PointImageView) homePage.requireView().findViewById(R.id.iv_home_download)).isHaveMessage());

        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        assertEquals(0, tabs.getCurrentTab());
        for (int id : new int[]{R.id.iv_home_download, R.id.piv_home_message, R.id.iv_home_footprint}) {
            ShadowToast.reset();
            tap(homePage.requireView().findViewById(id));
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, nextStarted());

        WebView web = home.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://h5.example/");
        assertEquals(null, shadowOf(web).getLastEvaluatedJavascript());

        // two presses more than 3 s apart only start the count again
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Thread.sleep(3100); // the app times the presses with the real clock
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
