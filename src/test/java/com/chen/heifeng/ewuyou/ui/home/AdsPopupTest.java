/*
 * Checks the advert pop-up home shows after a login and where each advert leads. Each test resets
 * local state first and restores the test server's adverts afterwards. shownAd looks through the
 * shown dialogs for one holding the cover image, and logInAndTapTheAd clears earlier dialogs, logs
 * in, waits for the advert and taps it. Putting a different advert first before each login checks
 * that course, VIP, activity and link adverts open their own targets, and hiding the adverts
 * checks that no pop-up appears.
 */
package com.chen.heifeng.ewuyou.ui.home;

import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.assertOpened;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.nextStarted;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The pop-up advert home shows once after each login, and where a tap on it leads. */
public class AdsPopupTest extends AppTestCase {

    private static final String PHONE = "13800000003";

    @Before
    public void freshState() {
        HomeShellTest.resetLocalState();
    }

    @After
    public void bringBackData() {
        // Undoes hideAdverts(5, true) from the empty-advert test so that later tests see the
        // adverts again.
        server.hideAdverts(5, false);
    }

    private static Dialog shownAd() {
        // Skips dismissed dialogs and any dialog without the cover view; returns null when none
        // matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_ads_cover) != null) {
                return d;
            }
        }
        return null;
    }

    /** Logs in again and taps the advert home then shows. */
    private static void logInAndTapTheAd() {
        ShadowDialog.reset(); // the homes of earlier logins are gone in the app (the login clears the task)
        HomeShellTest.logIn(PHONE);
        waitUntil("the pop-up advert", () -> shownAd() != null);
        tap(shownAd().findViewById(R.id.iv_ads_cover));
    }

    @Test
    public void showsOncePerLoginAndEachTypeOpensItsTarget() {
        logInAndTapTheAd();
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", 7);

        // home again without a new login: no advert
        ShadowDialog.reset();
        // A second home without a new login, given two seconds of main-looper time, must not show
        // the advert.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shownAd());

        server.putAdvertFirst(51);
        logInAndTapTheAd();
        // -1 makes assertOpened skip the course id check.
        assertOpened("com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity", -1);

        server.putAdvertFirst(52);
        logInAndTapTheAd();
        // A one-element array lets the lambda keep the intent it took from the queue.
        Intent[] next = {null};
        waitUntil("the activity page", () -> (next[0] = nextStarted()) != null);
        assertEquals("com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity", next[0].getComponent().getClassName());
        // Advert 52 opens activity 2, passed as a string extra.
        assertEquals("2", next[0].getStringExtra("activity_id"));

        server.putAdvertFirst(53);
        logInAndTapTheAd();
        waitUntil("the browser", () -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("http://h5.example/promotion.html", next[0].getDataString());
    }

    @Test
    public void noAdvertsShowNoPopUp() {
        // With the adverts hidden, the test waits for the course tabs to know home has loaded,
        // then runs one more second before looking for a dialog.
        server.hideAdverts(5, true);
        HomeActivity home = HomeShellTest.logIn(PHONE);
        waitUntil("the course tabs", () -> HomeShellTest.page(home,
                com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment.class).getStl().getTabCount() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shownAd());
        // The flag stays true although nothing was shown.
        assertTrue(com.chen.heifeng.ewuyou.common.BaseApp.isShowAds);
    }
}
