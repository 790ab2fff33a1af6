/*
 * Covers app start under Robolectric: a later start passes the launch screen and reaches Home. The
 * privacy dialog that Home shows either stores agreement under the Hawk key agree_privacy and
 * stays away, or, when declined, finishes Home with nothing stored.
 */
package com.chen.heifeng.ewuyou.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.launch.activity.LaunchActivity;
import com.chen.heifeng.ewuyou.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartUpTest extends AppTestCase {

    @Test
    public void laterStartsGoStraightHomeAfterTheSplash() {
        // The first-open check is used up here, so the launch that follows is not the app's first
        // one.
        Utils.isFirstOpenApp();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // startNext fails unless Home is the next screen the launch screen asks for.
        startNext(HomeActivity.class);
    }

    @Test
    public void agreeingToThePrivacyTermsKeepsTheDialogAway() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tvAgree).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(Hawk.get("agree_privacy", false));

        // Home goes through stop and start again; the latest dialog is still the same object, so
        // no new privacy dialog was shown, and Home keeps running.
        home.pause().stop().start();
        assertEquals(privacy, ShadowDialog.getLatestDialog());
        assertFalse(home.get().isFinishing());
    }

    @Test
    public void decliningThePrivacyTermsLeavesHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNegative).performClick();
        assertTrue(home.isFinishing());
        // Declining leaves the stored agreement at its default of false.
        assertFalse(Hawk.get("agree_privacy", false));
    }
}
