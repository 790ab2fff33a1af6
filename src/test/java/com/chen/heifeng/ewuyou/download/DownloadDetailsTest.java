/*
 * Tests the per-course download page reached from My downloads. Each test logs in and seeds
 * DBManager through record, using -1 for chapters to resume and 1 for finished ones. It then opens
 * MyDownloadActivity and taps the first row of tab 0 (finished) or tab 1 (unfinished) through
 * openFromTab. Rows are driven by clicking their cover or item view, and results are read from row
 * widgets, database status, files under TaskUtils paths and okdownload's StatusUtil. Tests that
 * change the server's media delay or VIP state put it back in finally, so later tests start
 * unchanged.
 */
package com.chen.heifeng.ewuyou.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.CourseDetailsBean;
import com.chen.heifeng.ewuyou.download.adapter.QueueAdapter_DownloadDetails;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.download.utils.TaskUtils;
import com.chen.heifeng.ewuyou.ui.download.activity.DownloadDetailsActivity;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.VipActivity;
import com.chen.heifeng.ewuyou.utils.player.AudioDownloadControl;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class DownloadDetailsTest extends DownloadTestCase {

    /**
     * Looks a holder up by adapter position; it is null for an unbound row, so it is called only
     * after the looper has laid out the list.
     */
    static QueueAdapter_DownloadDetails.QueueViewHolder row(DownloadDetailsActivity details, int position) {
        RecyclerView rows = details.findViewById(R.id.recycler_view);
        return (QueueAdapter_DownloadDetails.QueueViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    /** Opens the course from the given tab of My downloads, as a tap on its row does. */
    static DownloadDetailsActivity openFromTab(MyDownloadActivity downloads, int type) {
        // Idles first so the tab's list has rows; on an empty list getChildAt(0) is null and the
        // click would throw.
        shadowOf(Looper.getMainLooper()).idle();
        MyDownloadsTest.tab(downloads, type).getRecyclerView().getChildAt(0).performClick();
        DownloadDetailsActivity details = startNext(DownloadDetailsActivity.class);
        // Idles again so the details list is bound before row() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    @Test
    public void pausedChaptersResumeAndAFinishedOnePlaysOffline() {
        logIn(PHONE);
        List<CourseDetailsBean.DataBean.AudioListBean> chapters = chapters(4);
        // Both chapters are recorded as paused, so course 4 appears on tab 1 and its rows show
        // 继续下载.
        record(4, chapters.get(0), -1);
        record(4, chapters.get(1), -1);
        MyDownloadActivity downloads = MyDownloadsTest.openMyDownloads();
        DownloadDetailsActivity details = openFromTab(downloads, 1);
        assertEquals("继续下载", row(details, 0).mTvTaskStatus.getText().toString());

        // A cover click resumes each paused chapter; a finished row hides its progress widget,
        // which is what the wait polls.
        row(details, 0).mCivTaskCover.performClick();
        row(details, 1).mCivTaskCover.performClick();
        waitUntil("both chapters downloaded", () -> row(details, 0).mDpgTask.getVisibility() == View.GONE
                && row(details, 1).mDpgTask.getVisibility() == View.GONE);
        assertEquals(2, DBManager.getImpl().getDownloadTaskByCourseId(4, true).size());
        assertTrue(new File(TaskUtils.getTaskPath(4, chapters.get(1).getUrl())).length() > 0);
        // the lists behind refresh from the sticky RefreshDownloadListEvent
        assertEquals(1, MyDownloadsTest.tab(downloads, 0).getRecyclerView().getAdapter().getItemCount());
        // Course 4 has no unfinished chapters left, so tab 1 shows its empty view.
        assertEquals(View.VISIBLE, MyDownloadsTest.tab(downloads, 1).getlNoData().getVisibility());

        QueueAdapter_DownloadDetails.QueueViewHolder first = row(details, 0);
        first.itemView.performClick();
        // The row stores its play icon's resource id in the tag, so the cast to int tells which
        // image shows; position 0 is the clicked row.
        assertEquals(R.mipmap.ic_download_details_stop_play, (int) first.mIvAudioPlayStatus.getTag());
        assertEquals(0, AudioDownloadControl.getInstance().getPosition());
        // The status text turns into the played-time form only once the player reports progress,
        // so this polls.
        waitUntil("the player's time on the row", () -> first.mTvTaskStatus.getText().toString().startsWith("已播至"));

        // A second click on the playing row stops it and sets the play icon back.
        first.itemView.performClick();
        assertEquals(R.mipmap.ic_download_details_play, (int) first.mIvAudioPlayStatus.getTag());
    }

    @Test
    public void aRunningChapterPausesAndLaterResumesToTheEnd() {
        logIn(PHONE);
        List<CourseDetailsBean.DataBean.AudioListBean> chapters = chapters(6);
        record(6, chapters.get(0), -1);
        record(6, chapters.get(1), -1);
        DownloadDetailsActivity details = openFromTab(MyDownloadsTest.openMyDownloads(), 1);
        QueueAdapter_DownloadDetails.QueueViewHolder first = row(details, 0);
        String url = ((QueueAdapter_DownloadDetails) first.getBindingAdapter()).getData().get(0).getUrl();
        // the stand-in serves no byte ranges, so the resume below starts again from 0 only if the pause comes before the first piece
        server.setMediaDelay(1000);
        try {
            first.mCivTaskCover.performClick();
            waitUntil("the download running", () -> "下载中".equals(first.mTvTaskStatus.getText().toString()));
            first.mCivTaskCover.performClick();
            // The pause shows on the row at once, without waiting for the looper.
            assertEquals("继续下载", first.mTvTaskStatus.getText().toString());
            // Builds a task with the app's URL, folder and file name, since StatusUtil matches
            // tasks by these; the wait ends once okdownload no longer holds it pending or running.
            waitUntil("the download stopped", () -> !StatusUtil.isSameTaskPendingOrRunning(
                    new DownloadTask.Builder(url, new File(TaskUtils.getParentPath(6))).setFilename(TaskUtils.getTaskFileName(url)).build()));
        } finally {
            server.setMediaDelay(0);
        }
        // The go-on icon marks a chapter paused after it had started.
        assertEquals(R.mipmap.ic_download_details_go_on, first.mDpgTask.getAttributeResourceId());

        first.mCivTaskCover.performClick();
        waitUntil("the chapter downloaded", () -> first.mDpgTask.getVisibility() == View.GONE);
        assertTrue(new File(TaskUtils.getTaskPath(6, url)).length() > 0);
        // okdownload must also count the file as complete, not just see it on disk.
        assertTrue(StatusUtil.isCompleted(url, TaskUtils.getParentPath(6), TaskUtils.getTaskFileName(url)));
    }

    @Test
    public void deletingAllRemovesTheFinishedChaptersAndTheirFiles() throws Exception {
        logIn(PHONE);
        List<CourseDetailsBean.DataBean.AudioListBean> chapters = chapters(4);
        for (int i = 0; i < 2; i++) {
            record(4, chapters.get(i), 1);
            File file = new File(TaskUtils.getTaskPath(4, chapters.get(i).getUrl()));
            // Makes the course folder and writes a 3-byte file at each chapter's path, so the
            // delete below has real files to remove.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        MyDownloadActivity downloads = MyDownloadsTest.openMyDownloads();
        DownloadDetailsActivity details = openFromTab(downloads, 0);
        // Both finished chapters are counted, giving the label 已下载2期.
        assertEquals("已下载2期", ((TextView) details.findViewById(R.id.tv_task_count)).getText().toString());
        assertEquals(View.VISIBLE, row(details, 1).mIvAudioPlayStatus.getVisibility());

        // The title bar's right view deletes the whole course: the activity finishes, the finished
        // records go and the TaskUtils.getParentPath(4) folder is removed.
        details.getTitleBar().getRightView().performClick();
        assertTrue(details.isFinishing());
        assertTrue(DBManager.getImpl().getDownloadTaskByCourseId(4, true).isEmpty());
        assertFalse(new File(TaskUtils.getParentPath(4)).exists());
        // Idles so My downloads handles the posted refresh and tab 0 shows its empty view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MyDownloadsTest.tab(downloads, 0).getlNoData().getVisibility());
    }

    @Test
    public void openVipAsksForTheUserAndOpensTheVipPage() {
        logIn(PHONE);
        record(4, chapters(4).get(0), -1);
        DownloadDetailsActivity details = openFromTab(MyDownloadsTest.openMyDownloads(), 1);
        details.findViewById(R.id.tv_open_vip).performClick();
        // startNext fails unless the next started activity is VipActivity, so this call is the
        // test's assertion.
        startNext(VipActivity.class);
    }

    @Test
    public void anEndedVipCannotOpenItsDownloads() {
        // A separate phone number keeps the ended-VIP state away from PHONE; finally resets it
        // with setVip(phone, 0).
        String phone = "13800000003";
        server.setVipEnded(phone, 2);
        try {
            logIn(phone);
            record(4, chapters(4).get(0), 1);
            MyDownloadActivity downloads = MyDownloadsTest.openMyDownloads();
            shadowOf(Looper.getMainLooper()).idle();
            MyDownloadsTest.tab(downloads, 0).getRecyclerView().getChildAt(0).performClick();
            // The toast shows and no activity was started, so the details page never opens for
            // this user.
            assertEquals("会员已过期", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            server.setVip(phone, 0);
        }
    }
}
