/*
 * Tests the free-course tab of home and holds openCourseTab, which the category tests also use.
 * openCourseTab builds a home, waits for the course tabs, taps the title at an index, checks that
 * the pager followed and returns that position's fragment once its view exists. The main test adds
 * twelve free courses to reach fifteen, then checks a page of ten and one of five, a refresh back
 * to the first page, the heat sort both ways, the time sort and that a row opens its course. The
 * other test checks that hidden courses leave an empty list, and after each test added courses are
 * removed and hidden ones restored.
 */
package com.chen.heifeng.ewuyou.ui.home;

import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.assertOpened;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageFreeCourseBean;
import com.chen.heifeng.ewuyou.ui.home.adapter.HomeCourseFreeAdapter;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildFreeFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The "免费" tab: course/pageByFree in pages of ten, pull to refresh, load more and the two sorts. */
public class FreeTabTest extends AppTestCase {

    private List<Long> added = Collections.emptyList();

    @Before
    public void freshState() {
        HomeShellTest.resetLocalState();
    }

    @After
    public void bringBackData() {
        server.removeCourses(added);
        server.hideCourses(false);
    }

    /** Opens home and taps the course tab at the index; returns that tab's page. */
    static <T extends Fragment> T openCourseTab(int index, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomePageFragment homePage = HomeShellTest.page(home, HomePageFragment.class);
        // Waits for more than two tabs, so the tab list has loaded before an index is tapped.
        waitUntil("the course tabs", () -> homePage.getStl().getTabCount() > 2);
        // The title views sit inside the strip's first child, one per tab, in tab order.
        tap(((ViewGroup) homePage.getStl().getChildAt(0)).getChildAt(index));
        assertEquals(index, homePage.getViewPager().getCurrentItem());
        // The fragment comes from the pager's adapter at the same index and is cast to the
        // expected type; a wrong type fails here with ClassCastException.
        T page = type.cast(((androidx.fragment.app.FragmentPagerAdapter) homePage.getViewPager().getAdapter()).getItem(index));
        // The page's view exists only some time after the tab switch, so it is polled.
        waitUntil("the tab's page", () -> page.getView() != null);
        return page;
    }

    private static List<PageFreeCourseBean.DataBean.RecordsBean> rows(RecyclerView list) {
        return ((HomeCourseFreeAdapter) list.getAdapter()).getData();
    }

    @Test
    public void pagesRefreshesAndSorts() {
        added = server.addCourses(1, 12, 0); // with courses 1, 4 and 6: 15 free courses, two pages
        HomePageChildFreeFragment tab = openCourseTab(1, HomePageChildFreeFragment.class);
        RecyclerView list = tab.getRecyclerView();
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        // The first added course leads the list when sorted newest first.
        assertEquals(added.get(0), Long.valueOf(rows(list).get(0).getId())); // newest first
        assertTrue(tab.getRefresh().autoLoadMore());
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 15);
        // Row 14, the last of fifteen, is course 1.
        assertEquals(1, rows(list).get(14).getId());
        waitUntil("the load to finish", () -> tab.getRefresh().getState() == RefreshState.None);
        assertFalse(tab.getRefresh().autoLoadMore());

        // A refresh replaces the fifteen rows with the first ten again.
        assertTrue(tab.getRefresh().autoRefresh());
        waitUntil("the first page again", () -> list.getAdapter().getItemCount() == 10);

        // The first tap on heat puts the least-played course first, here the first added one; the
        // second tap reverses it, putting course 1, the most played, first.
        tap(tab.requireView().findViewById(R.id.tv_sort_heat));
        waitUntil("least played first", () -> rows(list).size() == 10 && rows(list).get(0).getId() == added.get(0));
        tap(tab.requireView().findViewById(R.id.tv_sort_heat));
        waitUntil("most played first", () -> rows(list).size() == 10 && rows(list).get(0).getId() == 1);
        tap(tab.requireView().findViewById(R.id.tv_sort_time));
        // Oldest first also puts course 1 on top, and the time view must now be the selected sort.
        waitUntil("oldest first", () -> rows(list).size() == 10 && rows(list).get(0).getId() == 1);
        assertTrue(tab.requireView().findViewById(R.id.tv_sort_time).isSelected());

        // Row 1 is tapped, and its course id is read from the adapter for the check.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        tap(row.itemView);
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", rows(list).get(1).getId());
    }

    @Test
    public void noFreeCoursesLeaveTheListEmpty() {
        // With courses hidden the answer is empty; the test runs a second of main-looper time and
        // waits for the refresh state to settle before checking the list.
        server.hideCourses(true);
        HomePageChildFreeFragment tab = openCourseTab(1, HomePageChildFreeFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the answer", () -> tab.getRefresh().getState() == RefreshState.None);
        assertEquals(0, tab.getRecyclerView().getAdapter().getItemCount());
        assertFalse(tab.getRefresh().autoLoadMore());
    }
}
