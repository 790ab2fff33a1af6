package com.chen.heifeng.ewuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.alipay.sdk.app.PayTask;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.other.service.AudioPlayerService;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendControls;
import stubs.backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free local port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendControls server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = new BackendControls(BackendServer.start(0));
        }
        System.setProperty("app.server", server.baseUrl());
    }

    /**
     * Each test has a new application, while the app's singletons live on in the test JVM: they are
     * pointed at the new application and emptied, as a new start of the app would find them.
     */
    @Before
    public void resetStaticState() {
        ReflectionHelpers.setField(DBManager.getImpl(), "dbController", ReflectionHelpers.callConstructor(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), DBManager.class.getPackage().getName() + ".TasksManagerDBController")));
        EventBus bus = EventBus.getDefault();
        Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        DataUtils.cleanLoginDatas();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        // Alipay's PayTask turns away a call within 3 s of its last one, a time of an earlier test's clock
        PayTask.i = 0;
        // the device has room for downloads (Robolectric's file system reports none free)
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
    }

    /**
     * Connects the app's bound audio service as the system does (Robolectric alone hands a bindService
     * caller a null binder): CourseDetailsActivity binds it while a course is open.
     */
    @Before
    public void connectAudioService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AudioPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AudioPlayerService.class),
                Robolectric.setupService(AudioPlayerService.class).onBind(intent));
    }

    /** Runs the main looper until the condition holds: answers of the server arrive from other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // the app's clock goes on with the real one, so its delayed messages come in time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app asks for another screen, then starts it as the system would. */
    protected static <T extends Activity> T startNext(Class<T> type) {
        waitUntil(type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The stand-in's answer to user/login for the phone, with the code system/smsCode sent it. */
    protected static LoginBean smsLogin(String phone) {
        Http.getInstance(RuntimeEnvironment.getApplication()).getSmsCode(phone, "login").blockingFirst();
        return Http.getInstance(RuntimeEnvironment.getApplication())
                .login(phone, server.lastSmsCode(phone, "login")).blockingFirst();
    }

    /** The token auth/authorize gives the logged-in user. */
    protected static String accessToken(LoginBean.DataBean user) {
        return Http.getInstance(RuntimeEnvironment.getApplication())
                .authorize(user.getUserName(), user.getUserPassword()).blockingFirst().getData().getAccess_token();
    }

    /**
     * Logs in as the app does after the login screen (system/smsCode → user/login → auth/authorize →
     * HomeActivity.loginIn), with the stand-in's real answers; the app then asks for Home.
     */
    protected static LoginBean.DataBean logInAs(String phone) {
        LoginBean.DataBean user = smsLogin(phone).getData();
        HomeActivity.loginIn(RuntimeEnvironment.getApplication(), user, accessToken(user));
        return user;
    }
}
