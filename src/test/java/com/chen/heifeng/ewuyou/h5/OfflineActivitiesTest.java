/*
 * Exercises the offline-activity web screens. They are opened from both home pages, links are
 * followed into new screens, and the bridge handlers for sharing and for going back to home are
 * called. A link is followed by calling the WebViewClient's shouldOverrideUrlLoading directly.
 * Bridge calls go through pageCalls, which sends each call twice and then idles the main looper.
 * Both tests log in with the H5 tests' own PHONE first.
 */
package com.chen.heifeng.ewuyou.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyActivityActivity;
import com.chen.heifeng.ewuyou.ui.h5.UnderLineActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OfflineActivitiesTest extends H5TestCase {

    /**
     * A JSON share payload with id, title, digest, image and url fields, sent to the share
     * handlers the way the page would send it.
     */
    private static final String SHARE = "{\"id\":\"1\",\"title\":\"线下沙龙\",\"digest\":\"周末见\","
            + "\"imgSrc\":\"http://h5.example/a.png\",\"url\":\"http://h5.example/lineActivity-details.html?id=1\"}";

    /** The page follows a link: the screen opens it in a new screen of its kind. */
    private static void followLink(android.app.Activity screen, String url) {
        WebView view = webView(screen);
        // A true result means the client took the link over instead of letting this view load it;
        // the new screen it starts is then taken with startNext.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    @Test
    public void offlineActivitiesOpenTheirLinksAndShare() {
        HomeActivity home = logIn(PHONE);
        // The home page's entry and the Mine page's entry both start UnderLineActivity; the screen
        // from the second one is kept as the list.
        viewOf(home, HomePageFragment.class, R.id.r_offline_activities).performClick();
        assertLoaded("https://h5.example/lineActivity.html", startNext(UnderLineActivity.class));
        viewOf(home, MineFragment.class, R.id.l_unline_active).performClick();
        UnderLineActivity list = startNext(UnderLineActivity.class);

        String details = "https://h5.example/lineActivity-details.html?id=1";
        followLink(list, details);
        UnderLineActivity detail = startNext(UnderLineActivity.class);
        assertLoaded(details, detail);

        // A valid payload makes the screen show a share dialog. Tapping its QQ channel then only
        // produces the expected toast text.
        pageCalls(detail, "getShearInfoLineActivety", SHARE);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tapChannel(share, "QQ");
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        // webGoBackToMain is checked only through the class of the next started intent, which must
        // be HomeActivity.
        pageCalls(detail, "webGoBackToMain", "");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anActivitysDetailsAndMyActivities() {
        HomeActivity home = logIn(PHONE);
        // open takes the activity id as a string, and the details screen loads the details page
        // for that id.
        ActivityDetailsActivity.open(home, "1");
        ActivityDetailsActivity detail = startNext(ActivityDetailsActivity.class);
        assertLoaded("https://h5.example/lineActivity-details.html?id=1", detail);
        // The literal string null, sent in place of a payload, gets the failure toast; a valid
        // payload after it shows the dialog.
        pageCalls(detail, "getShearInfoLineActivety", "null");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        pageCalls(detail, "getShearInfoLineActivety", SHARE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A link followed from MyActivityActivity opens another MyActivityActivity, not
        // UnderLineActivity, so each screen opens links in a screen of its own kind.
        viewOf(home, MineFragment.class, R.id.l_my_active).performClick();
        MyActivityActivity mine = startNext(MyActivityActivity.class);
        assertLoaded("https://h5.example/my-activity.html", mine);
        followLink(mine, "https://h5.example/my-activity-details.html?id=1");
        assertLoaded("https://h5.example/my-activity-details.html?id=1", startNext(MyActivityActivity.class));
    }
}
