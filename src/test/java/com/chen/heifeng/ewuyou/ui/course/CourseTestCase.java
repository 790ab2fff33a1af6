package com.chen.heifeng.ewuyou.ui.course;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.liulishuo.okdownload.OkDownloadProvider;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Course screens: the download provider the manifest declares is created as the system does at the
 * app's start, the last test's login is dropped through the app's own logout, and clicks are on.
 */
public abstract class CourseTestCase extends AppTestCase {

    @Before
    public void startAsTheSystemDoes() {
        Robolectric.setupContentProvider(OkDownloadProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.liulishuo.okdownload");
        DataUtils.cleanLoginDatas();
        // ButterKnife turns clicks off until a runnable it posts has run; Robolectric drops the
        // main looper's queue between tests, so one a test left there would keep them off
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Whether the list offers to load more (SmartRefreshLayout has no getter for it). */
    protected static boolean loadsMore(View refresh) {
        return ReflectionHelpers.getField(refresh, "mEnableLoadMore");
    }

    /** Logs in with the stand-in's real answers: SMS code, login, token; then the app's loginIn. */
    protected static void logIn(String phone) {
        logInAs(phone);
        // loginIn goes on to Home; the tests start the screen they need themselves
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
