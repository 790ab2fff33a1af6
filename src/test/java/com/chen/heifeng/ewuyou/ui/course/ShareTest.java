/*
 * Opens a course as a VIP and follows each way to share: the give button, a chapter's share icon
 * and the page's share icon. Each share goes through the share dialog to a target, and the test
 * checks the toast or log line each SDK leaves on the device. shareTo finds a target in the latest
 * dialog by its label and taps it. The log is cleared once the page is open, so the indices read
 * later count only the shares made here.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static com.chen.heifeng.ewuyou.ui.course.CourseDetailsTest.openCourse;
import static com.chen.heifeng.ewuyou.ui.course.CourseDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends CourseTestCase {

    /** Taps the share target with this label in the share dialog on screen. */
    private static void shareTo(String label) {
        // The latest dialog must be the share dialog that the preceding click opened.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        RecyclerView targets = share.findViewById(R.id.rv_share_list);
        // Targets exist as children only after the list is laid out. The test keeps waiting until
        // exactly four are present.
        waitUntil("the share targets", () -> targets.getChildCount() == 4);
        for (int i = 0; i < targets.getChildCount(); i++) {
            View target = targets.getChildAt(i);
            if (label.equals(text(target, R.id.tv_share_text))) {
                target.performClick();
                // Tapping a target closes the dialog before the share is handed on.
                assertFalse(share.isShowing());
                return;
            }
        }
        throw new AssertionError("no share target " + label);
    }

    @Test
    public void aCourseOrAChapterIsSharedAndEachAppAnswersThatItIsAbsent() {
        String phone = "13900000606";
        logIn(phone);
        // Being VIP turns the give button into its give label, which this test uses to share the
        // whole course.
        server.setVip(phone, 30);
        CourseDetailsActivity page = openCourse(1);
        // Lines logged while the page was loading would shift the positions read with get(0) and
        // get(1) below.
        ShadowLog.clear();

        // a VIP's "立即赠送" offers the course to share; QQ answers that it is absent
        assertEquals("立即赠送", text(page.getWindow().getDecorView(), R.id.tv_give_now));
        page.findViewById(R.id.tv_give_now).performClick();
        shareTo("QQ");
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        // The first line under this log tag carries the course name, showing the share content is
        // built from the course.
        assertTrue(ShadowLog.getLogsForTag("Tencent").get(0).msg.contains("好习惯养成二十一天"));

        // a chapter's share icon shares that chapter; Moments answers that WeChat is absent
        RecyclerView chapters = page.findViewById(R.id.rv_course_select);
        // A view holder at position 1, the second chapter, exists only once the list is laid out.
        waitUntil("the chapters", () -> chapters.findViewHolderForAdapterPosition(1) != null);
        chapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShareChapter).performClick();
        shareTo("QQ");
        // The second line under this log tag carries that chapter's title instead of the course
        // name.
        assertTrue(ShadowLog.getLogsForTag("Tencent").get(1).msg.contains("第2讲 作息习惯从睡前开始"));
        page.findViewById(R.id.iv_share).performClick();
        shareTo("朋友圈");
        // This answer arrives asynchronously, unlike the earlier QQ toast.
        waitUntil("WeChat's answer", () -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat chat (the SDK's request) and Weibo go to their apps and hear nothing back
        page.findViewById(R.id.iv_share).performClick();
        shareTo("微信");
        // No toast is checked here; the log line beginning with sendReq failed shows the request
        // was made.
        waitUntil("the WeChat request", () -> ShadowLog.getLogs().stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
        page.findViewById(R.id.iv_share).performClick();
        shareTo("微博");
        // Any line under the WBAPI tag marks the Weibo share as started.
        waitUntil("the Weibo share", () -> !ShadowLog.getLogsForTag("WBAPI").isEmpty());
        // After all four targets, the course page is still open.
        assertFalse(page.isFinishing());
    }
}
