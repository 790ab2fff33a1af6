/*
 * Covers the check-in page's bridge handlers. Its share handler opens a poster dialog that shows
 * the user's nickname and a QR code; the test reads the code back with ZXing and checks the invite
 * link. Saving the poster must write a non-empty file. Sharing it reports the result to the page
 * through an evaluated onCall script. A Weibo completion callback is reported the same way, with
 * isWeiBo set to 1.
 */
package com.chen.heifeng.ewuyou.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.h5.SignUpActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

// real pixels, and enough of them, so that the poster's QR code can be read back
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class SignUpTest extends H5TestCase {

    @Test
    public void theCheckInPosterCarriesTheInviteAndIsSavedOrShared() throws Exception {
        HomeActivity home = logIn(PHONE);
        viewOf(home, MineFragment.class, R.id.tv_sign).performClick();
        SignUpActivity page = startNext(SignUpActivity.class);
        assertLoaded("https://h5.example/signUp.html", page);

        String cover = server.baseUrl() + "files/cover-2.png";
        // The payload's courseid and shearBanner reappear in the QR link as its courseid and cover
        // parameters.
        pageCalls(page, "getShearInfoBd", "{\"courseid\":\"2\",\"shearBanner\":\"" + cover + "\"}");
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        assertEquals(DataUtils.getLoginData().getNickname(),
                ((TextView) poster.findViewById(R.id.tv_nickname)).getText().toString());
        ImageView qr = poster.findViewById(R.id.iv_dialog_qrcode);
        // waitUntil polls until the QR view holds a BitmapDrawable, since the code is not yet
        // there when the dialog first shows.
        waitUntil("the QR code", () -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills width times height ARGB ints row by row, with the stride equal to the
        // width, which is the layout RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
        // The link carries source=free, type=2, the logged-in user's id, the payload's course id,
        // and the cover URL appended as it was sent.
        assertEquals("http://h5.invite-host.example/invite.html?source=free&type=2&userid="
                + DataUtils.getUser_id() + "&courseid=2&cover=" + cover, link);

        // Saving closes the dialog and puts the file path into the toast after a fixed prefix. The
        // rest of the toast is read as a path, and that file must not be empty.
        tapChannel(poster, "保存图片");
        assertFalse(poster.isShowing());
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已保存至目录"));
        assertTrue(new File(saved.substring("图片已保存至目录".length())).length() > 0);

        // signUpSuccessCallApp with the same payload shows the poster dialog again. Tapping QQ
        // then makes the app run a script that reports isSignUpSuccess 1 and isWeiBo 0.
        pageCalls(page, "signUpSuccessCallApp", "{\"courseid\":\"2\",\"shearBanner\":\"" + cover + "\"}");
        assertTrue(poster.isShowing());
        tapChannel(poster, "QQ");
        assertTrue(lastScript(page), lastScript(page).contains(
                "onCall(\"androidCallH5SignUpResult\", \"{\\\"isSignUpSuccess\\\":1,\\\"isWeiBo\\\":0}\")"));
    }

    @Test
    public void aWeiboShareIsRecordedAsAnInvitationBeforeThePageHearsOfIt() {
        HomeActivity home = logIn(PHONE);
        SignUpActivity.open(home);
        SignUpActivity page = startNext(SignUpActivity.class);
        // what the Weibo SDK calls when the share went through
        page.onComplete();
        // Polls until any script has been evaluated in the page; that script must then report
        // isWeiBo 1.
        waitUntil("the invitation", () -> lastScript(page) != null);
        assertTrue(lastScript(page), lastScript(page).contains(
                "onCall(\"androidCallH5SignUpResult\", \"{\\\"isSignUpSuccess\\\":1,\\\"isWeiBo\\\":1}\")"));
    }
}
