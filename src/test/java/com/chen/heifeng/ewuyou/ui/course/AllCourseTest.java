/*
 * Opens the all-courses screen and checks its tabs, the combined page in default and heat order,
 * one type's page, and the intent a course tap starts. Pages are found through each child
 * fragment's "type_id" argument. Row names are read from the adapter's data by reflection, so the
 * test works whatever the row class is.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.AllCourseActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.fragment.AllCourseChildFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class AllCourseTest extends CourseTestCase {

    /**
     * Only fragments already attached are searched, so the tab's page must exist before this is
     * called. -1 is the type id of the combined page.
     */
    private static View page(AllCourseActivity screen, long typeId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllCourseChildFragment && f.getArguments().getLong("type_id") == typeId) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for type " + typeId);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) list.getAdapter();
        return adapter.getData().stream().map(r -> {
            try {
                return (String) r.getClass().getMethod("getName").invoke(r);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }).collect(Collectors.toList());
    }

    @Test
    public void allCoursesAndEachTypeSortAndOpenACourse() {
        AllCourseActivity.open(RuntimeEnvironment.getApplication());
        AllCourseActivity screen = startNext(AllCourseActivity.class);
        SlidingTabLayout tabs = screen.findViewById(R.id.stl_home_one);
        // Five tabs: the combined one first, then the course types.
        waitUntil("the course types", () -> tabs.getTabCount() == 5);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("亲子沟通", tabs.getTitleView(2).getText().toString());

        // "全部": every course, the newest first, on one page
        View all = page(screen, -1);
        waitUntil("all courses", () -> names(all).size() == 7);
        assertEquals("儿童睡眠全攻略", names(all).get(0));
        assertFalse(loadsMore(all.findViewById(R.id.refresh)));

        // sorted by heat
        all.findViewById(R.id.tv_sort_heat).performClick();
        waitUntil("the heat order", () -> names(all).size() == 7 && names(all).get(0).equals("儿童营养早餐"));
        assertEquals("孩子发脾气怎么办", names(all).get(6));

        // one type's tab: its courses only, and its name in the title
        ((View) tabs.getTitleView(2).getParent()).performClick();
        View type = page(screen, 2);
        waitUntil("the type's courses", () -> names(type).size() == 2);
        assertEquals(List.of("亲子共读入门", "会说话的父母"), names(type));
        assertEquals("亲子沟通", ((TitleBar) screen.findViewById(R.id.title_bar)).getTitleView().getText().toString());

        // a tap opens the course
        RecyclerView list = type.findViewById(R.id.recycler_view);
        // Row 1 of this type's list, whose course id of 3 is the extra checked below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getLongExtra("course_id", 0));
    }
}
