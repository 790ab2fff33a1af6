/*
 * Builds two activities directly with Robolectric.buildActivity, outside any navigation, and
 * checks that each comes up. The footprint screen gets its adapter, and its title bar's right
 * button empties it into the no-data view. The daily knowledge screen must not finish itself.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.WatchFootprintActivity;
import com.chen.heifeng.ewuyou.ui.course.adapter.WatchFootprintAdapter;
import com.chen.heifeng.ewuyou.ui.home.TodayKnowledgeActivity;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Screens nothing in the app opens: started as the system would, they open without error. */
public class UnopenedScreensTest extends CourseTestCase {

    @Test
    public void theFootprintScreenOpensAndItsRightButtonEmptiesIt() {
        // setup runs the create, start and resume steps, so the list and title bar are ready to
        // use.
        WatchFootprintActivity screen = Robolectric.buildActivity(WatchFootprintActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof WatchFootprintAdapter);
        ((TitleBar) screen.findViewById(R.id.title_bar)).getRightView().performClick();
        // Emptying is asynchronous, so the no-data view is polled before the list is checked as
        // hidden.
        waitUntil("the no-data view", () -> screen.findViewById(R.id.l_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void todaysKnowledgeOpens() {
        TodayKnowledgeActivity screen = Robolectric.buildActivity(TodayKnowledgeActivity.class).setup().get();
        // isFinishing stays false only when the screen did not close itself during setup.
        assertFalse(screen.isFinishing());
    }
}
