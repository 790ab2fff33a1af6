/*
 * Checks the collection screen for a logged-in user. The user first sees the no-data view, then
 * collects two courses through their details pages and refreshes the list. Both course names must
 * then be listed with the latest collected first, and tapping a row must start the details of that
 * course. collect drives one CourseDetailsActivity per course, and names reads the row titles
 * straight from the list's adapter data, so the order asserted is the adapter's order.
 */
package com.chen.heifeng.ewuyou.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.PageCollectCourseBean;
import com.chen.heifeng.ewuyou.ui.course.CourseTestCase;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.MyCollectActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class MyCollectTest extends CourseTestCase {

    private static void collect(long courseId) {
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), courseId);
        CourseDetailsActivity page = startNext(CourseDetailsActivity.class);
        // A non-empty course name is taken as the sign that the details have loaded, and the
        // collect tap comes only after that.
        waitUntil("the course", () -> ((android.widget.TextView) page.findViewById(R.id.tv_course_name)).length() > 0);
        page.findViewById(R.id.l_middle_collect).performClick();
        // Waiting for the selected state keeps the second collect and the list refresh from
        // running before this collection shows as done.
        waitUntil("the collection", () -> page.findViewById(R.id.l_middle_collect).isSelected());
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        // The cast assumes the list's adapter is a BaseQuickAdapter of collect records; getData
        // gives the rows in adapter-position order, and each is mapped to its course name.
        return ((BaseQuickAdapter<PageCollectCourseBean.DataBean.RecordsBean, ?>) list.getAdapter()).getData()
                .stream().map(PageCollectCourseBean.DataBean.RecordsBean::getName).collect(Collectors.toList());
    }

    @Test
    public void collectedCoursesAreListedNewestFirstAndOpen() {
        logIn("13900000605");
        MyCollectActivity.open(RuntimeEnvironment.getApplication());
        MyCollectActivity screen = startNext(MyCollectActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil("the no-data view", () -> screen.findViewById(R.id.l_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        // Course 2 is collected before course 5, so newest-first puts course 5's name ahead of
        // course 2's in the assertion below.
        collect(2);
        collect(5);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh)).autoRefresh();
        // The screen was opened before the two collections, so only the explicit autoRefresh
        // reloads it; the wait ends when exactly two rows are in the adapter.
        waitUntil("the collections", () -> names(list).size() == 2);
        assertEquals(List.of("孩子发脾气怎么办", "专注力提升训练营"), names(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.l_no_data).getVisibility());
        // With only two collections, the refresh layout is expected not to offer a further page.
        assertFalse(loadsMore(screen.findViewById(R.id.refresh)));

        // A view holder exists only after the RecyclerView has laid out that row; clicking before
        // then would fail on null.
        waitUntil("the rows", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 holds the older collection, course 2, so the started intent must carry course
        // id 2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 is what would come back if the extra were missing.
        assertEquals(2, next.getLongExtra("course_id", 0));
    }
}
