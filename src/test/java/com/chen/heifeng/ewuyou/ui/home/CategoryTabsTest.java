/*
 * Tests the course-type tabs on home's course page, along with that page's pull to refresh and
 * search. Courses added on the test server fill one type past a single page, and the test checks
 * the tab titles, paging by ten with load more until the list is complete, newest-first order, the
 * switch to oldest first and that a row opens its course. It then checks that the page's refresh
 * is accepted only back on the first tab and reloads the tabs, and that the search view opens
 * course search. Added courses are removed and hidden courses restored after each test.
 */
package com.chen.heifeng.ewuyou.ui.home;

import static com.chen.heifeng.ewuyou.ui.home.FreeTabTest.openCourseTab;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.assertOpened;
import static com.chen.heifeng.ewuyou.ui.home.HomeShellTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageByTypeBean;
import com.chen.heifeng.ewuyou.ui.home.adapter.HomeCourseAdapter;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageChildOtherFragment;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The category tabs home builds from course/typeList, each paging course/pageByType; search and refresh. */
public class CategoryTabsTest extends AppTestCase {

    /**
     * Ids of the courses a test adds; empty by default, so the cleanup removes nothing when a test
     * adds none.
     */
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

    private static List<PageByTypeBean.DataBean.RecordsBean> rows(RecyclerView list) {
        // Casts to the adapter the type tabs use, to read its rows and their course ids.
        return ((HomeCourseAdapter) list.getAdapter()).getData();
    }

    @Test
    public void aTabPerTypePagesItsCoursesAndSorts() {
        added = server.addCourses(4, 12, 9.9); // with courses 6 and 7: 14 in 健康养育, two pages
        // Tab index 5 is the 健康养育 tab, as the title check below confirms.
        HomePageChildOtherFragment tab = openCourseTab(5, HomePageChildOtherFragment.class);
        HomePageFragment homePage = (HomePageFragment) tab.getParentFragment();
        // Six tabs in all; index 2 is checked as well, so a shift of titles is caught.
        assertEquals(6, homePage.getStl().getTabCount());
        assertEquals("健康养育", homePage.getStl().getTitleView(5).getText().toString());
        assertEquals("家庭教育", homePage.getStl().getTitleView(2).getText().toString());

        RecyclerView list = tab.getRv();
        // The first page holds ten rows; autoLoadMore returning true starts the load for the
        // remaining four.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(tab.getRefresh().autoLoadMore());
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 14);
        List<Long> expected = new ArrayList<>(added);
        expected.addAll(Arrays.asList(7L, 6L)); // newest first
        List<Long> shown = new ArrayList<>();
        rows(list).forEach(r -> shown.add(r.getId()));
        // The added courses come first in the order addCourses returned them, then courses 7 and
        // 6.
        assertEquals(expected, shown);
        waitUntil("the load to finish", () -> tab.getRefresh().getState() == RefreshState.None);
        // Once all 14 rows are loaded, a further load more is refused.
        assertFalse(tab.getRefresh().autoLoadMore());

        tap(tab.requireView().findViewById(R.id.tv_sort_time));
        // The time sort reloads from the first page: ten rows with course 6, the oldest, on top.
        waitUntil("oldest first", () -> rows(list).size() == 10 && rows(list).get(0).getId() == 6);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity", 6);

        // the whole home reloads by pulling only on the recommend tab
        assertFalse(homePage.getRefresh().autoRefresh());
        // Tapping the first title view switches back to that tab, after which the same refresh
        // call is accepted.
        tap(((android.view.ViewGroup) homePage.getStl().getChildAt(0)).getChildAt(0));
        assertTrue(homePage.getRefresh().autoRefresh());
        // The wait needs both six tabs and a visible strip before the search view is tapped.
        waitUntil("the tabs again", () -> homePage.getStl().getTabCount() == 6
                && homePage.getStl().getVisibility() == android.view.View.VISIBLE);

        tap(homePage.requireView().findViewById(R.id.tv_search_course));
        assertOpened("com.chen.heifeng.ewuyou.ui.course.activity.SearchCourseActivity", -1);
    }

    @Test
    public void aTypeWithoutCoursesShowsAnEmptyList() {
        // With courses hidden, the type's list stays empty; the test waits for the refresh state
        // to settle and expects load more to be refused.
        server.hideCourses(true);
        HomePageChildOtherFragment tab = openCourseTab(2, HomePageChildOtherFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("the answer", () -> tab.getRefresh().getState() == RefreshState.None);
        assertEquals(0, tab.getRv().getAdapter().getItemCount());
        assertFalse(tab.getRefresh().autoLoadMore());
    }
}
