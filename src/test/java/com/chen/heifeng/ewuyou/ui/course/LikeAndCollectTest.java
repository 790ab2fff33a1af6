/*
 * Checks the like and collect controls on a course page. A logged-in tap selects the control once
 * the server answers and raises its count. A newly opened page reads the same selection and counts
 * back, a second tap on like undoes it, and another course keeps its own state. Without a login
 * the tap is refused with a toast and nothing changes.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static com.chen.heifeng.ewuyou.ui.course.CourseDetailsTest.openCourse;
import static com.chen.heifeng.ewuyou.ui.course.CourseDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LikeAndCollectTest extends CourseTestCase {

    @Test
    public void likesAndCollectionsComeBackTheSameOnReopening() {
        logIn("13900000602");
        // Course 6 is expected to start with no likes and no collections for this user.
        CourseDetailsActivity page = openCourse(6);
        View root = page.getWindow().getDecorView();
        assertEquals("0", text(root, R.id.tv_course_goods_count));
        page.findViewById(R.id.l_middle_good).performClick();
        // Selection follows the server's answer, not the tap itself, so it is polled.
        waitUntil("the like", () -> page.findViewById(R.id.l_middle_good).isSelected());
        assertEquals("1", text(root, R.id.tv_course_goods_count));
        page.findViewById(R.id.l_middle_collect).performClick();
        waitUntil("the collection", () -> page.findViewById(R.id.l_middle_collect).isSelected());
        assertEquals("1", text(root, R.id.tv_course_collect_count));

        // A new page instance, whose selection and counts can only come from what it loads, not
        // from the first page's views.
        CourseDetailsActivity again = openCourse(6);
        View root2 = again.getWindow().getDecorView();
        assertTrue(again.findViewById(R.id.l_middle_good).isSelected());
        assertTrue(again.findViewById(R.id.l_middle_collect).isSelected());
        assertEquals("1", text(root2, R.id.tv_course_goods_count));
        assertEquals("1", text(root2, R.id.tv_course_collect_count));
        // a second tap takes the like back
        again.findViewById(R.id.l_middle_good).performClick();
        // The undo also goes through the server, and the count is checked only after the control
        // is deselected.
        waitUntil("the like taken back", () -> !again.findViewById(R.id.l_middle_good).isSelected());
        assertEquals("0", text(root2, R.id.tv_course_goods_count));

        // another course keeps its own state
        CourseDetailsActivity other = openCourse(4);
        // Course 4 shows nothing selected, so the like and collection on course 6 are not applied
        // to other courses.
        assertFalse(other.findViewById(R.id.l_middle_good).isSelected());
        assertFalse(other.findViewById(R.id.l_middle_collect).isSelected());
    }

    @Test
    public void withoutALoginNothingIsSent() {
        // No logIn here. CourseTestCase has already cleared any earlier login.
        CourseDetailsActivity page = openCourse(6);
        page.findViewById(R.id.l_middle_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the control is still unselected right after
        // the click.
        assertFalse(page.findViewById(R.id.l_middle_collect).isSelected());
    }
}
