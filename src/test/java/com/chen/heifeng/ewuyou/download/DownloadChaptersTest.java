/*
 * Tests chapter downloads started from the course page. Each test logs in through
 * DownloadTestCase, opens a course with openChapters and clicks a row's progress widget. It then
 * polls that widget's icon resource until the expected state shows, and finally checks files on
 * disk, DBManager rows, the server's download counter and the last IsDownloadingEvent. Only the
 * tests that read downloading register this instance on EventBus, and stopListening unregisters it
 * after every test. The assertions rely on course 1 downloading freely, course 2 asking for
 * purchase and course 4 serving media slowly enough to pause.
 */
package com.chen.heifeng.ewuyou.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_CourseDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.db.ModelTasksManager;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.event.IsDownloadingEvent;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadChaptersTest extends DownloadTestCase {

    /**
     * Each downloading count posted while this test is subscribed, in arrival order; tests read
     * only the last entry, which must be 0 once all downloads have ended.
     */
    private final List<Integer> downloading = new ArrayList<>();

    /**
     * Asks the backend for the course's download counter and blocks until the first answer; the
     * first test expects two finished chapters to raise it by one, not by two.
     */
    static int downloadCount(long courseId) {
        return Http.getInstance(RuntimeEnvironment.getApplication())
                .getCourseDetails(courseId, DataUtils.getUser_id()).blockingFirst().getData().getDownloadCount();
    }

    /** Opens the course as the app does and waits for its chapter rows. */
    static RecyclerView openChapters(long courseId) {
        CourseDetailsActivity.open(RuntimeEnvironment.getApplication(), courseId);
        CourseDetailsActivity course = startNext(CourseDetailsActivity.class);
        waitUntil("the chapter rows", () -> {
            RecyclerView rows = course.findViewById(R.id.rv_course_select);
            // Waits until every adapter item has a bound row and there are at least two, so
            // row(rows, 0) and row(rows, 1) return holders instead of null.
            return rows != null && rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount()
                    && rows.getChildCount() > 1;
        });
        return course.findViewById(R.id.rv_course_select);
    }

    /**
     * findViewHolderForAdapterPosition gives null for an unbound position, so this is used only
     * after openChapters has seen all rows bound.
     */
    static QueueAdapter_CourseDetails.QueueViewHolder row(RecyclerView rows, int position) {
        return (QueueAdapter_CourseDetails.QueueViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    @Subscribe
    public void onDownloading(IsDownloadingEvent event) {
        downloading.add(event.getDownloadingCount());
    }

    @After
    public void stopListening() {
        // Runs after every test, including the guest test that never registers; AppTestCase also
        // unregisters all subscribers before the next test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aLoggedInUserDownloadsTwoChaptersOfAFreeCourse() {
        logIn(PHONE);
        // Registered after login and before the course opens, so the collected counts come from
        // this test's downloads.
        EventBus.getDefault().register(this);
        int countBefore = downloadCount(1);
        RecyclerView rows = openChapters(1);

        // Both clicks start downloads together; the wait below ends only when both icons show the
        // complete image.
        row(rows, 0).mDpgTask.performClick();
        row(rows, 1).mDpgTask.performClick();
        waitUntil("both chapters downloaded", () ->
                row(rows, 0).mDpgTask.getAttributeResourceId() == R.mipmap.ic_task_complete
                        && row(rows, 1).mDpgTask.getAttributeResourceId() == R.mipmap.ic_task_complete);

        QueueAdapter_CourseDetails adapter = (QueueAdapter_CourseDetails) rows.getAdapter();
        for (int i = 0; i < 2; i++) {
            CourseDetailsBean.DataBean.AudioListBean chapter = adapter.getData().get(i).getAudioListBean();
            // The path is derived from the course id and chapter URL, the same pair the app uses,
            // so this finds the file the app wrote.
            File file = new File(TaskUtils.getTaskPath(1, chapter.getUrl()));
            assertTrue(file.getPath(), file.length() > 0);
        }
        List<ModelTasksManager> finished = DBManager.getImpl().getDownloadTaskByCourseId(1, true);
        // true asks for finished tasks: exactly the two clicked chapters, and course 1 must also
        // be in the finished-course list.
        assertEquals(2, finished.size());
        assertTrue(DBManager.getImpl().getFinishCourse().stream().anyMatch(c -> c.getId() == 1));
        // The third row was never clicked, so it keeps the icon of a chapter not yet started.
        assertEquals(R.mipmap.ic_task_continue_to_save, row(rows, 2).mDpgTask.getAttributeResourceId());
        assertEquals(countBefore + 1, downloadCount(1));
        // The last posted count of 0 shows that no download is still running.
        assertEquals(Integer.valueOf(0), downloading.get(downloading.size() - 1));
    }

    @Test
    public void aGuestOrAnUnpaidCourseDownloadsNothing() {
        // Clears login so the first click meets the not-logged-in branch and shows the login
        // toast.
        DataUtils.cleanLoginDatas();
        RecyclerView free = openChapters(1);
        row(free, 0).mDpgTask.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        logIn(PHONE);
        RecyclerView paid = openChapters(2);
        row(paid, 0).mDpgTask.performClick();
        assertEquals("请购买课程", ShadowToast.getTextOfLatestToast());
        // Idles so any icon change the click posted would show before the icon is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.ic_task_continue_to_save, row(paid, 0).mDpgTask.getAttributeResourceId());
        // false asks for unfinished tasks; both lists must be empty, so neither refused click left
        // a record.
        assertTrue(DBManager.getImpl().getDownloadTaskByCourseId(1, false).isEmpty());
        assertTrue(DBManager.getImpl().getDownloadTaskByCourseId(2, false).isEmpty());
    }

    @Test
    public void aRunningChapterPauses() {
        logIn(PHONE);
        EventBus.getDefault().register(this);
        // Slows the server's media answers so the download is still running at the second click;
        // finally resets the delay to 0 for later tests.
        server.setMediaDelay(50);
        try {
            RecyclerView rows = openChapters(4);
            DonutProgress first = row(rows, 0).mDpgTask;
            first.performClick();
            // The pause icon shows only while the chapter downloads; the second click must switch
            // it back to the start icon.
            waitUntil("the download running", () -> first.getAttributeResourceId() == R.mipmap.ic_task_pause_to_save);
            first.performClick();
            waitUntil("the download stopped", () -> first.getAttributeResourceId() == R.mipmap.ic_task_continue_to_save);
        } finally {
            server.setMediaDelay(0);
        }
        List<ModelTasksManager> stored = DBManager.getImpl().getDownloadTaskByCourseId(4, false);
        assertEquals(1, stored.size());
        // The single stored task keeps status -1, the status DownloadDetailsTest also gives
        // chapters waiting to resume.
        assertEquals(-1, stored.get(0).getStatus());
        assertEquals(Integer.valueOf(0), downloading.get(downloading.size() - 1));
    }
}
