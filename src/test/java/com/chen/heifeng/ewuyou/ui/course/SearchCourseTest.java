/*
 * Drives the course search screen by typing a keyword and pressing Enter, then reads the course
 * names from the list's BaseQuickAdapter data. The tests cover matching by name and the no-data
 * view, paging when a later page comes back empty, and refusing a blank keyword. search sets the
 * text and focus, and records the focus in the Robolectric shadow, before sending the key press,
 * so the screen handles it as a user's Enter.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageAllCourseBean;
import com.chen.heifeng.ewuyou.ui.course.activity.SearchCourseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class SearchCourseTest extends CourseTestCase {

    /**
     * Sends both halves of the Enter press. Each search replaces the text, so a later call
     * searches only its own keyword.
     */
    private static void search(SearchCourseActivity screen, String key) {
        EditText input = screen.findViewById(R.id.et_input_search_key);
        input.setText(key);
        input.requestFocus();
        // Robolectric's activity keeps its own record of the focused view
        shadowOf(screen).setCurrentFocus(input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * The cast gives the adapter's item type back. Names come in adapter order, and the data holds
     * every page loaded so far.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(SearchCourseActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<PageAllCourseBean.DataBean.RecordsBean, ?>) list.getAdapter()).getData().stream()
                .map(PageAllCourseBean.DataBean.RecordsBean::getName).collect(Collectors.toList());
    }

    @Test
    public void theEnterKeySearchesByNameAndANameWithNoMatchShowsNoData() {
        SearchCourseActivity.open(RuntimeEnvironment.getApplication());
        SearchCourseActivity screen = startNext(SearchCourseActivity.class);

        search(screen, "儿童");
        // Two courses match this keyword, in this order.
        waitUntil("the results", () -> names(screen).size() == 2);
        assertEquals(List.of("儿童睡眠全攻略", "儿童营养早餐"), names(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycler_view).getVisibility());

        // With no match, the no-data view replaces the list and the adapter is emptied, not left
        // with the earlier results.
        search(screen, "没有这门课");
        waitUntil("the no-data view", () -> screen.findViewById(R.id.l_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(0, names(screen).size());
    }

    @Test
    public void aLaterPageThatComesBackEmptyKeepsTheListAndStopsLoading() {
        // The returned ids are kept so exactly these courses can be removed later.
        List<Long> added = server.addCourses(4, 12, 9.9);
        SearchCourseActivity.open(RuntimeEnvironment.getApplication());
        SearchCourseActivity screen = startNext(SearchCourseActivity.class);
        search(screen, "加开课程");
        // The first page is expected to hold ten rows, leaving more to load.
        waitUntil("the first page", () -> names(screen).size() == 10);
        // Removing the courses before loading more makes the next page come back empty.
        server.removeCourses(added);
        // autoLoadMore returns true when it started a load.
        assertTrue(screen.getRefresh().autoLoadMore());
        // loadsMore reads the layout's private flag. The screen is expected to turn load-more off
        // once a page comes back empty.
        waitUntil("load-more off", () -> !loadsMore(screen.getRefresh()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycler_view).getVisibility());
        // The empty page leaves the ten rows already shown in place.
        assertEquals(10, names(screen).size());
    }

    @Test
    public void anEmptyKeywordIsRefusedAndClearsTheList() {
        SearchCourseActivity.open(RuntimeEnvironment.getApplication());
        SearchCourseActivity screen = startNext(SearchCourseActivity.class);
        search(screen, "儿童");
        waitUntil("the results", () -> names(screen).size() > 1);
        // Spaces alone count as no keyword. The toast and the emptied list are checked without
        // waiting, so the refusal is synchronous.
        search(screen, "  ");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, names(screen).size());
    }
}
