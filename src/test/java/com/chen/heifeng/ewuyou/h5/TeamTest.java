/*
 * Covers the team-study and my-team web screens and their bridge handlers: invite and team-detail
 * sharing, course taps, banner taps and promotion pay. It also checks links that open a new screen
 * of the same kind. nextStarted is used where the test only inspects the started intent. startNext
 * is used where the new screen itself is needed.
 */
package com.chen.heifeng.ewuyou.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.ActivityDetailsActivity;
import com.chen.heifeng.ewuyou.ui.h5.MyTeamActivity;
import com.chen.heifeng.ewuyou.ui.h5.TeamStudyActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TeamTest extends H5TestCase {

    /**
     * A share payload with a teamId, sent to both the invite handler and the team-detail handler.
     */
    private static final String TEAM = "{\"teamId\":\"7\",\"title\":\"一起学\",\"digest\":\"三人成团\","
            + "\"imgSrc\":\"http://h5.example/t.png\",\"url\":\"http://h5.example/team-details.html?id=7\"}";

    /**
     * Takes the next started intent off the application shadow and asserts that its target class
     * is the given one.
     */
    private static Intent nextStarted(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void teamStudyInvitesOpensCoursesAndLinks() {
        HomeActivity home = logIn(PHONE);
        viewOf(home, HomePageFragment.class, R.id.r_group).performClick();
        TeamStudyActivity page = startNext(TeamStudyActivity.class);
        assertLoaded("https://h5.example/team.html", page);

        pageCalls(page, "getShearInfoInviteJionTeam", TEAM);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tapChannel(share, "QQ");
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        pageCalls(page, "getShearTeamDetail", TEAM);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The payload passes id as a string and canPlay as a number; the screen turns them into a
        // course_id of 2 as a long and an is_can_play of 1.
        pageCalls(page, "clickBookListBdTwo", "{\"id\":\"2\",\"canPlay\":1}");
        Intent course = nextStarted(CourseDetailsActivity.class);
        assertEquals(2L, course.getLongExtra("course_id", 0));
        assertEquals(1, course.getIntExtra("is_can_play", 0));

        String link = "https://h5.example/team-details.html?id=7";
        WebView view = webView(page);
        // A true result means the client took the link over; the screen it starts must be another
        // TeamStudyActivity loaded with that link.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertLoaded(link, startNext(TeamStudyActivity.class));
    }

    @Test
    public void teamStudysBannersAndPromotionPayOpenTheirScreens() {
        HomeActivity home = logIn(PHONE);
        TeamStudyActivity.open(home);
        TeamStudyActivity page = startNext(TeamStudyActivity.class);

        // The banner type picks the target. Type 2 opens activity details with courseId as the
        // activity id string ("1"). Type 0 opens course details with courseId as a long (3). Type
        // 1 opens VipActivity.
        pageCalls(page, "clickBannerAdvertList", "{\"type\":2,\"courseId\":1}");
        assertEquals("1", nextStarted(ActivityDetailsActivity.class).getStringExtra("activity_id"));
        pageCalls(page, "clickBannerAdvertList", "{\"type\":0,\"courseId\":3}");
        assertEquals(3L, nextStarted(CourseDetailsActivity.class).getLongExtra("course_id", 0));

        pageCalls(page, "clickBannerAdvertList", "{\"type\":1}");
        VipActivity vip = startNext(VipActivity.class);
        // VipActivity is taken with startNext because its user_details extra must carry the
        // logged-in user's id.
        assertEquals(DataUtils.getUser_id(), ((UserDetailsBean.DataBean)
                vip.getIntent().getParcelableExtra("user_details")).getId());

        // h5CallAndroidPromotionPay also opens VipActivity; here the test only takes that screen.
        pageCalls(page, "h5CallAndroidPromotionPay", "");
        startNext(VipActivity.class);
    }

    @Test
    public void myTeamInvitesAndOpensCourses() {
        HomeActivity home = logIn(PHONE);
        viewOf(home, MineFragment.class, R.id.l_mine_group).performClick();
        MyTeamActivity page = startNext(MyTeamActivity.class);
        assertLoaded("https://h5.example/my-team.html", page);

        // A payload that is not JSON gets a data-error toast; the valid TEAM payload sent
        // afterwards shows the share dialog.
        pageCalls(page, "getShearInfoInviteJionTeam", "not json");
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        pageCalls(page, "getShearInfoInviteJionTeam", TEAM);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tapChannel(share, "QQ");
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());

        // canPlay 0 still opens course details; only course_id 5 is checked.
        pageCalls(page, "clickBookListBdTwo", "{\"id\":\"5\",\"canPlay\":0}");
        assertEquals(5L, nextStarted(CourseDetailsActivity.class).getLongExtra("course_id", 0));
    }
}
