/*
 * Checks the settings screen: the cache size shown, cleared and shown again for a visitor, the
 * privacy-policy links of settings and login, logging out, and a stored login the server rejects.
 * openSettings goes from Home through the Mine tab to settings. The cache test writes a file of
 * known size under the app's cache directory, so the size and clearing messages have known values.
 */
package com.chen.heifeng.ewuyou.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.guide.AccountTestCase;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.SettingActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

public class SettingTest extends AccountTestCase {

    private static SettingActivity openSettings(HomeActivity home) {
        openMine(home);
        click(home, R.id.l_sys_setting);
        return startNext(SettingActivity.class);
    }

    @Test
    public void aVisitorSeesTheCacheSizeClearsItAndSeesItAgain() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/cover.jpg");
        picture.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(picture, "rw")) {
            // 3 × 1024 × 1024 = 3,145,728 bytes, shown as "3.00M"; setLength gives the file its
            // size without writing data.
            f.setLength(3 * 1024 * 1024);
        }
        // Home is built directly, without a login, so the user is a visitor.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home shows a dialog at start, and its tvAgree view is clicked before going on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        SettingActivity settings = openSettings(home);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertEquals("3.00M", size.getText().toString());
        // A visitor gets no logout button, and editing one's data asks for a login first.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_exit_login).getVisibility());
        click(settings, R.id.l_modify_mine_data);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Clearing deletes the file and sets the label to "0M" at once; the message appears only
        // after the looper runs.
        click(settings, R.id.l_clear_cache);
        assertFalse(picture.exists());
        assertEquals("0M", size.getText().toString());
        // 100 ms on the looper lets the popup with the cleared size show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("已清理3.00M", popupMessage());
        // After three more seconds popupMessage returns null, so the popup is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(popupMessage());
        // A second clear finds nothing and reports 0M.
        click(settings, R.id.l_clear_cache);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("已清理0M", popupMessage());

        // Reopening settings measures the cache afresh, and an empty cache reads "0B" there,
        // unlike the "0M" set by clearing.
        settings.finish();
        settings = openSettings(home);
        assertEquals("0B", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void thePrivacyLinksOfSettingsAndLoginOpenThePolicy() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView privacy = settings.findViewById(R.id.tvPrivacy);
        // Exactly one URL span is expected in the settings privacy text.
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        assertEquals(1, links.length);
        // URLSpan.onClick starts an ACTION_VIEW intent for its URL from the settings screen's
        // context.
        links[0].onClick(privacy);
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://privacy.app.example/", view.getDataString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // On login the privacy view itself is clicked and must start the same view intent.
        click(login, R.id.tvPrivacy);
        view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://privacy.app.example/", view.getDataString());
    }

    @Test
    public void loggingOutClearsTheLoginAndOpensLogin() {
        SettingActivity settings = openSettings(logIn("13800000002"));
        click(settings, R.id.tv_exit_login);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // Logout starts login in a new, cleared task, so none of the logged-in screens stay
        // behind.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        startNext(LoginActivity.class);
        assertFalse(DataUtils.isLogin());
        assertNull(DataUtils.getLoginData());
        assertEquals("", DataUtils.getToken());
        // The login data is also removed from Hawk storage under its key.
        assertFalse(Hawk.contains("login_data"));
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsLoggedOutOnce() {
        // The login is stored with a token the server does not accept.
        logIn("13800000002", "expired-token");
        // Home asks notice/numByNoRead twice and Mine user/detail: each answer is a 403
        startNext(LoginActivity.class);
        // Several requests fail alike, yet only one toast and one login screen follow.
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(DataUtils.isLogin());
        // After another second no second screen has been asked for, so the repeated 403 answers
        // led to a single logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
