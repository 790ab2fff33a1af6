/*
 * Tests the recommend tab inside Home's home page: its banner, course-of-the-week card,
 * free-course and recommendation lists, middle banner and shortcut entries. One test covers a
 * logged-in user with full server data, the other a visitor with courses and advert groups 1 and 2
 * hidden. recommendTab and row are package-private static helpers that poll with waitUntil,
 * because the tab fragment and its lists fill in asynchronously. bringBackData undoes every server
 * switch the tests flip so later tests get the default data.
 */
package com.chen.heifeng.ewuyou.ui.home;

import static org.junit.Assert.assertEquals;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.assertOpened;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.nextStarted;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChild01Fragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The "推荐" tab: banner, course of the week, free courses, recommendations, middle banner and entries. */
public class RecommendTabTest extends AppTestCase {

    @Before
    public void freshState() {
        HomeShellTest.resetLocalState();
    }

    @After
    public void bringBackData() {
        // Undoes the discount, hidden courses and hidden advert groups the tests may set; local
        // state is reset only before each test here, not after it.
        server.setDiscountEnd(0);
        server.hideCourses(false);
        server.hideAdverts(1, false);
        server.hideAdverts(2, false);
    }

    /**
     * Waits for the home page's pager to get an adapter, then takes the first
     * HomePageChild01Fragment among its child fragments and waits for its view. findFirst().get()
     * throws NoSuchElementException if that child has not been added yet.
     */
    static HomePageChild01Fragment recommendTab(HomeActivity home) {
        HomePageFragment homePage = HomeShellTest.page(home, HomePageFragment.class);
        waitUntil("the course tabs", () -> homePage.getViewPager().getAdapter() != null);
        HomePageChild01Fragment tab = (HomePageChild01Fragment) homePage.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageChild01Fragment).findFirst().get();
        waitUntil("the recommend tab", () -> tab.getView() != null);
        return tab;
    }

    /**
     * Waits until the list has laid out a holder for the adapter position and returns its item
     * view; a position that is never laid out makes the wait fail.
     */
    static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A logged-in user gets every section filled, and each tap in the tab opens the matching
     * course, screen or home-pager page.
     */
    @Test
    public void fillsEverySectionAndEachTapOpensItsTarget() {
        HomeActivity home = HomeShellTest.logIn(HomeShellTest.PHONE);
        HomePageChild01Fragment tab = recommendTab(home);
        View root = tab.requireView();
        Banner banner = tab.getBanner();
        // All four conditions are awaited together, so the assertions below see fully loaded
        // sections: 3 free courses, 4 recommendations and the weekly card shown.
        waitUntil("the lists", () -> banner.getAdapter() != null
                && tab.getRvFreeCourse().getAdapter().getItemCount() == 3
                && tab.getRvRecommendForYou().getAdapter().getItemCount() == 4
                && root.findViewById(R.id.l_new_course_this_week).getVisibility() == View.VISIBLE);
        // getRealCount counts the four adverts without the extra pages the banner adds for
        // looping.
        assertEquals(4, banner.getRealCount());
        assertEquals("儿童睡眠全攻略", ((TextView) root.findViewById(R.id.tv_new_course_title)).getText().toString());

        // the first banner advert is course 1
        RecyclerView bannerRows = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The visible page is found through the pager's current item, because a looping banner
        // need not show adapter position 0 first.
        tap(row(bannerRows, banner.getViewPager2().getCurrentItem()));
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", 1);

        tap(root.findViewById(R.id.l_new_course_this_week));
        // The course-of-the-week card opens course 7, whose title is checked above.
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", 7);
        // free courses come newest first: 4, 6, 1
        tap(row(tab.getRvFreeCourse(), 1));
        // Row 1 of the newest-first free list is course 6.
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", 6);
        tap(row(tab.getRvRecommendForYou(), 0));
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", -1);

        RecyclerView recommended = tab.getRvRecommendForYou();
        // The old list object is kept because the wait below compares by identity (!=): it ends
        // once the adapter holds a new list, even one with equal contents.
        List<?> before = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recommended.getAdapter()).getData();
        tap(root.findViewById(R.id.iv_rechange_recommend));
        waitUntil("another batch", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recommended.getAdapter()).getData() != before);
        // The new batch still holds four recommendations.
        assertEquals(4, recommended.getAdapter().getItemCount());

        tap(root.findViewById(R.id.r_all_course));
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity", -1);
        tap(root.findViewById(R.id.r_offline_activities));
        assertOpened("com.chen.heifeng.ewuyou.ui.h5.UnderLineActivity", -1);
        tap(root.findViewById(R.id.r_group));
        assertOpened("com.chen.heifeng.ewuyou.ui.h5.TeamStudyActivity", -1);

        // the middle banner is a VIP advert
        tap(root.findViewById(R.id.ivMiddleBanner));
        assertOpened("com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity", -1);

        // while a discount runs, the VIP entry opens the promotion page instead
        server.setDiscountEnd(System.currentTimeMillis() + 3600_000L);
        // The same banner is tapped again after the discount end is moved an hour (3,600,000 ms)
        // ahead, so the target is decided at tap time.
        tap(root.findViewById(R.id.ivMiddleBanner));
        assertOpened("com.chen.heifeng.ewuyou.ui.h5.PromotionActivity", -1);

        ViewPager courseTabs = HomeShellTest.page(home, HomePageFragment.class).getViewPager();
        // The free-classes shortcut starts no screen; it switches Home's course pager to index 1.
        tap(root.findViewById(R.id.r_free_classes));
        assertEquals(1, courseTabs.getCurrentItem());
    }

    /**
     * A visitor with no courses and no adverts from groups 1 and 2 sees empty sections, and
     * entries that need an account ask for a login.
     */
    @Test
    public void emptyListsLeaveSectionsEmptyAndVisitorsAreAskedToLogIn() {
        // The switches are set before Home is built, so the first requests already get empty
        // answers.
        server.hideCourses(true);
        server.hideAdverts(1, true);
        server.hideAdverts(2, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomePageChild01Fragment tab = recommendTab(home);
        View root = tab.requireView();
        // The recommend adapter being set marks the arrival of that answer; advancing the clock
        // one second then runs any delayed work before the empty states are checked.
        waitUntil("the recommend answer", () -> tab.getRvRecommendForYou().getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, tab.getRvFreeCourse().getAdapter().getItemCount());
        assertEquals(0, tab.getRvRecommendForYou().getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.l_new_course_this_week).getVisibility());
        // With no adverts the banner never gets an adapter.
        assertEquals(null, tab.getBanner().getAdapter());

        tap(root.findViewById(R.id.r_offline_activities));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap(root.findViewById(R.id.r_group));
        // The group entry starts nothing for a visitor; its toast is not checked here.
        assertEquals(null, nextStarted());

        // without a middle advert the banner is the VIP entry, which needs a login
        ShadowToast.reset();
        // The toasts were reset just above, so the wait below can pass only on a toast from this
        // tap, which appears asynchronously.
        tap(root.findViewById(R.id.ivMiddleBanner));
        waitUntil("the login request", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted());
    }
}
