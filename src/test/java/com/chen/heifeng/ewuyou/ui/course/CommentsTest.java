/*
 * Walks through a course's comments: the comment dialog's list, writing a comment, replying,
 * liking, and the screen holding a whole thread. Each test logs in with its own number. It reads
 * counts from the screen before acting, then waits for one more, so the expectations are relative
 * to what the server returned. Rows come from row(), which scrolls the list and waits for the
 * holder, because a RecyclerView only binds rows that have been laid out.
 */
package com.chen.heifeng.ewuyou.ui.course;

import static com.chen.heifeng.ewuyou.ui.course.CourseDetailsTest.openCourse;
import static com.chen.heifeng.ewuyou.ui.course.CourseDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.course.activity.CommentDetailsActivity;
import com.chen.heifeng.ewuyou.ui.course.activity.CourseDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends CourseTestCase {

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
     * first and the holder is fetched again after the wait.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Parses the view's text as an integer; non-numeric text throws NumberFormatException.
     */
    private static int number(View root, int id) {
        return Integer.parseInt(text(root, id));
    }

    /**
     * Fills the input and taps its send view. The same dialog layout serves both comments and
     * replies.
     */
    private static void write(Dialog input, String words) {
        ((EditText) input.findViewById(R.id.et_input_idea)).setText(words);
        input.findViewById(R.id.tv_evaluate).performClick();
    }

    @Test
    public void commentsAreListedWrittenRepliedToAndLiked() {
        logIn("13900000603");
        CourseDetailsActivity page = openCourse(1);
        View root = page.getWindow().getDecorView();
        int comments = number(root, R.id.tv_course_comment_count);
        page.findViewById(R.id.l_middle_comment).performClick();
        // Taken right after the tap, so it is the comment dialog rather than the wait dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the wait dialog shows until the first page comes
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        waitUntil("the comments", () -> list.getAdapter().getItemCount() >= 2);
        // Once the first page arrives, only the comment dialog is still showing.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        int listed = list.getAdapter().getItemCount();
        // The list holds as many items as the course page's counter, so every comment arrived on
        // the first page.
        assertEquals(comments, listed);
        // the chosen comment comes first, with two of its replies and a way to the others
        View first = row(list, 0);
        assertEquals("学员小张", text(first, R.id.tv_comment_user_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_good_answer).getVisibility());
        RecyclerView replies = first.findViewById(R.id.recycler_reply);
        assertEquals(2, replies.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(replies, 1).findViewById(R.id.l_more_reply).getVisibility());

        // an empty comment is refused; a written one joins the list and the count
        dialog.findViewById(R.id.l_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Text made only of spaces counts as empty: a toast appears and the dialog stays open.
        write(input, "   ");
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        write(input, "每天一个小练习，坚持下来了");
        waitUntil("the new comment", () -> list.getAdapter().getItemCount() == listed + 1);
        assertEquals(comments + 1, number(root, R.id.tv_course_comment_count));
        // The new comment lands at position 1, just after the chosen comment at position 0.
        assertEquals("每天一个小练习，坚持下来了", text(row(list, 1), R.id.tv_comment_content));

        // a reply to the first comment
        int replyCount = number(row(list, 0), R.id.tv_reply_count);
        row(list, 0).findViewById(R.id.l_reply_comment).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("回复 学员小张 的评论", text(reply.getWindow().getDecorView(), R.id.tv_input_sub));
        write(reply, "我们也在练");
        waitUntil("the reply", () -> list.getAdapter().getItemCount() == listed + 1
                && list.findViewHolderForAdapterPosition(0) != null
                && number(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_reply_count) == replyCount + 1);

        // thumbs up on a comment and on a reply
        View second = row(list, 1);
        int likes = number(second, R.id.tv_good_count);
        second.findViewById(R.id.l_reply_good).performClick();
        // The row is fetched again inside the wait, because a rebind can give the position a
        // different view.
        waitUntil("the comment's like", () -> number(row(list, 1), R.id.tv_good_count) == likes + 1);
        assertTrue(row(list, 1).findViewById(R.id.l_reply_good).isSelected());
        RecyclerView firstReplies = row(list, 0).findViewById(R.id.recycler_reply);
        // The reply's own like counter, which is separate from the comment's tv_good_count.
        int replyLikes = number(row(firstReplies, 0), R.id.tv_reply_good);
        row(firstReplies, 0).findViewById(R.id.l_comment_reply_good).performClick();
        waitUntil("the reply's like", () -> number(row(firstReplies, 0), R.id.tv_reply_good) == replyLikes + 1);
        assertTrue(row(firstReplies, 0).findViewById(R.id.l_comment_reply_good).isSelected());
    }

    @Test
    public void moreRepliesOpenTheCommentWithAllItsReplies() {
        logIn("13900000604");
        CourseDetailsActivity page = openCourse(1);
        page.findViewById(R.id.l_middle_comment).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        waitUntil("the comments", () -> list.getAdapter().getItemCount() >= 2);
        RecyclerView replies = row(list, 0).findViewById(R.id.recycler_reply);
        int replyNum = number(row(list, 0), R.id.tv_reply_count);
        // The link to the other replies sits on the second reply row, the last one shown in the
        // dialog.
        row(replies, 1).findViewById(R.id.l_more_reply).performClick();

        CommentDetailsActivity comment = startNext(CommentDetailsActivity.class);
        View root = comment.getWindow().getDecorView();
        RecyclerView all = comment.findViewById(R.id.recycler_view);
        // The screen lists every reply, as many as the comment row's count. Having at least three
        // means more than the two shown in the dialog.
        waitUntil("all replies", () -> all.getAdapter().getItemCount() == replyNum);
        assertTrue(replyNum >= 3);

        // thumbs up on the comment itself
        int likes = number(root, R.id.tv_good_count);
        comment.findViewById(R.id.l_comment_good).performClick();
        waitUntil("the like", () -> number(root, R.id.tv_good_count) == likes + 1);
        assertTrue(comment.findViewById(R.id.l_comment_good).isSelected());

        // a reply from here
        comment.findViewById(R.id.l_reply_comment).performClick();
        write(ShadowDialog.getLatestDialog(), "八点半也适合我们");
        waitUntil("the reply", () -> all.getAdapter().getItemCount() == replyNum + 1);
        // The header's reply count rises along with the list.
        assertEquals(replyNum + 1, number(root, R.id.tv_reply_count));
    }
}
