/*
 * Drives the My Downloads screen under Robolectric. Each test logs in with the inherited helpers.
 * The first test seeds download records with chapters and record, then opens the screen with
 * openMyDownloads and finds each list tab with tab. Tests that read the tabs first idle the main
 * looper, so that work posted there has run, then check the lists, empty views, the tab badge and
 * the details intent. The last test puts an okdownload DownloadContext into the screen's presenter
 * by reflection and checks that posting a StopDownloadQueueEvent on the default EventBus stops it.
 */
package com.chen.heifeng.ewuyou.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.event.StopDownloadQueueEvent;
import com.chen.heifeng.ewuyou.ui.download.activity.DownloadDetailsActivity;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.download.fragment.DownloadFragment;
import com.chen.heifeng.ewuyou.ui.download.presenter.MyDownloadActivityPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.core.listener.DownloadListener1;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

public class MyDownloadsTest extends DownloadTestCase {

    /**
     * Starts the screen through its own open method with the application context, then takes the
     * activity that start created with the inherited startNext.
     */
    static MyDownloadActivity openMyDownloads() {
        MyDownloadActivity.open(RuntimeEnvironment.getApplication());
        return startNext(MyDownloadActivity.class);
    }

    /**
     * Looks through the fragment manager for the DownloadFragment whose getType matches. The tests
     * use 0 for the finished tab and 1 for the unfinished one. If no fragment matches it throws
     * AssertionError instead of returning null, so a missing tab fails the test at the lookup.
     */
    static DownloadFragment tab(MyDownloadActivity activity, int type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DownloadFragment && ((DownloadFragment) f).getType() == type) {
                return (DownloadFragment) f;
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    @Test
    public void theTabsListFinishedAndUnfinishedCoursesAndATapOpensOne() {
        logIn(PHONE);
        List<CourseDetailsBean.DataBean.AudioListBean> free = chapters(4);
        // Two chapters of course 4 are recorded with 1 as the last argument, and one chapter of
        // course 6 with -1. Each list then holds one row, so rows are per course, not per chapter,
        // and the -1 course is the one counted as unfinished.
        record(4, free.get(0), 1);
        record(4, free.get(1), 1);
        record(6, chapters(6).get(0), -1);

        MyDownloadActivity downloads = openMyDownloads();
        // Idles the main looper so that work the screen posted there has run before the rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        DownloadFragment finished = tab(downloads, 0);
        DownloadFragment unfinished = tab(downloads, 1);
        assertEquals(1, finished.getRecyclerView().getAdapter().getItemCount());
        assertEquals(1, unfinished.getRecyclerView().getAdapter().getItemCount());
        assertEquals(View.GONE, finished.getlNoData().getVisibility());
        SlidingTabLayout tabs = downloads.findViewById(R.id.stl_download);
        // The badge on tab 1 shows the unfinished count: here the single course 6, so the text
        // "1".
        assertEquals(View.VISIBLE, tabs.getMsgView(1).getVisibility());
        assertEquals("1", tabs.getMsgView(1).getText().toString());

        finished.getRecyclerView().getChildAt(0).performClick();
        // The intent is taken from the application shadow, so it is the next activity started
        // after startNext took the downloads screen itself.
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The row's course travels as a parcelable ModelCourseDetails; its id 4 shows that the row
        // stands for course 4, not for one of its chapters.
        assertEquals(4, ((ModelCourseDetails) details.getParcelableExtra("course_model")).getId());
        assertTrue(details.getBooleanExtra("is_finish", false));
    }

    @Test
    public void nothingDownloadedShowsTheEmptyViewsAndNoBadge() {
        logIn(PHONE);
        MyDownloadActivity downloads = openMyDownloads();
        shadowOf(Looper.getMainLooper()).idle();

        // With no records, both tabs show their empty views and the unfinished badge stays hidden.
        assertEquals(View.VISIBLE, tab(downloads, 0).getlNoData().getVisibility());
        assertEquals(View.VISIBLE, tab(downloads, 1).getlNoData().getVisibility());
        assertEquals(View.GONE, ((SlidingTabLayout) downloads.findViewById(R.id.stl_download)).getMsgView(1).getVisibility());
    }

    @Test
    public void aStopEventStopsTheCoursesQueue() throws Exception {
        logIn(PHONE);
        MyDownloadActivity downloads = openMyDownloads();
        // mPresenter is declared on MyActivity, and getDeclaredField does not see inherited
        // fields, so the lookup is made on MyActivity rather than on MyDownloadActivity.
        Field presenter = MyActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        CourseDetailsBean.DataBean.AudioListBean chapter = chapters(4).get(0);
        // A one-task queue that saves under the parent path TaskUtils gives for course 4, bound to
        // the first chapter's URL.
        DownloadContext.Builder queue = new DownloadContext.QueueSet()
                .setParentPathFile(new File(TaskUtils.getParentPath(4))).commit();
        queue.bind(chapter.getUrl());
        DownloadContext context = queue.build();
        ((MyDownloadActivityPresenter) presenter.get(downloads)).getdContextMap().put(4L, context);
        // The listener does nothing, because the test only needs the queue running; false is
        // okdownload's isSerial flag.
        context.start(new DownloadListener1() {
            public void taskStart(com.liulishuo.okdownload.DownloadTask t, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model m) { }
            public void retry(com.liulishuo.okdownload.DownloadTask t, com.liulishuo.okdownload.core.cause.ResumeFailedCause c) { }
            public void connected(com.liulishuo.okdownload.DownloadTask t, int b, long o, long l) { }
            public void progress(com.liulishuo.okdownload.DownloadTask t, long o, long l) { }
            public void taskEnd(com.liulishuo.okdownload.DownloadTask t, com.liulishuo.okdownload.core.cause.EndCause c, Exception e, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model m) { }
        }, false);
        assertTrue(context.isStarted());

        // isStarted is checked straight after post with no looper idling, so the stop must take
        // effect during the post call.
        EventBus.getDefault().post(new StopDownloadQueueEvent(4));
        assertFalse(context.isStarted());
    }
}
