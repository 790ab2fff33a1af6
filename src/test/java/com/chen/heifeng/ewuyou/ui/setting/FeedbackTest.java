/*
 * Checks the feedback screen reached from the Mine tab. It covers the submit button's drawn
 * colour, the live character count, a successful submit that the server records trimmed, and the
 * refusals for blank text and for text over 500 characters. openFeedback logs in with the given
 * phone, opens Mine and taps the feedback entry, then returns the started FeedbackActivity.
 */
package com.chen.heifeng.ewuyou.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.guide.AccountTestCase;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AccountTestCase {

    private static FeedbackActivity openFeedback(String phone) {
        HomeActivity home = logIn(phone);
        openMine(home);
        click(home, R.id.l_feedback);
        return startNext(FeedbackActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackFromMineIsCountedAndSent() {
        FeedbackActivity feedback = openFeedback("13800000001");
        // the submit button is drawn in its layout's colour, not in the theme's white
        Bitmap drawn = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Native graphics mode, set on this test, makes draw produce real pixels, and an 8×8
        // bitmap is enough to sample one inside the button.
        feedback.findViewById(R.id.btn_submit).draw(new Canvas(drawn));
        assertEquals(0xFFE2AC69, drawn.getPixel(1, 1));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  课程很好，希望多出音频  ");
        // The count includes the surrounding spaces: 2 + 11 + 2 = 15 characters.
        assertEquals("15/500", ((TextView) feedback.findViewById(R.id.tv_txt_count)).getText().toString());
        click(feedback, R.id.btn_submit);
        waitUntil("the answer", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server holds the text with its surrounding spaces trimmed.
        assertTrue(server.feedbacks("13800000001").contains("课程很好，希望多出音频"));
    }

    @Test
    public void emptyOrOverlongFeedbackIsRefused() {
        FeedbackActivity feedback = openFeedback("13800000002");
        EditText text = feedback.findViewById(R.id.et_feedback);
        // Blank text counts as empty, and its refusal is checked right after the click, with no
        // wait.
        text.setText("   ");
        click(feedback, R.id.btn_submit);
        assertEquals("请先填写反馈内容", ShadowToast.getTextOfLatestToast());

        StringBuilder longText = new StringBuilder();
        // Repeating the three-character phrase overshoots 512 (171 × 3 = 513), so the length is
        // then cut back to exactly 512.
        while (longText.length() < 512) {
            longText.append("太长了");
        }
        longText.setLength(512);
        text.setText(longText);
        // The warning toast comes as soon as the text is set, before any submit.
        assertEquals("字数不得超过500", ShadowToast.getTextOfLatestToast());
        assertEquals("512/500", ((TextView) feedback.findViewById(R.id.tv_txt_count)).getText().toString());
        click(feedback, R.id.btn_submit);
        // The submit still ends in a refusal; the test waits for it, then checks that the screen
        // stays open and that the server stored nothing.
        waitUntil("the refusal", () -> "反馈内容不能超过500字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertTrue(server.feedbacks("13800000002").isEmpty());
    }
}
