package com.chen.heifeng.ewuyou.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.wxapi.WXPayEntryActivity;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pay tests: a fresh user logged in as the app does it, no way out to the network but to the
 * backend stand-in, and the WeChat app's pay answer.
 */
public abstract class PayTestCase extends AppTestCase {

    /** Addresses off this host that the code under test tried to reach (refused). */
    protected final List<String> offHost = Collections.synchronizedList(new ArrayList<>());
    protected String phone;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ProxySelector previous;

    @Before
    public void cutOffTheNetworkAndLogIn() {
        // the download provider of the manifest, created as at the app's start
        Robolectric.setupContentProvider(OkDownloadProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.liulishuo.okdownload");
        previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost())) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                offHost.add(uri.toString());
                // a proxy that nothing listens on: the attempt fails here, on this host
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        logIn(phone);
    }

    @After
    public void closeScreensAndRestoreTheNetwork() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        ProxySelector.setDefault(previous);
    }

    /** Logs in afresh through the shared path (logInAs); the Home the app asks for is not started. */
    private void logIn(String phone) {
        DataUtils.cleanLoginDatas();
        logInAs(phone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A tap, then the main looper runs: ButterKnife takes no second click before that. */
    protected static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen from the intent given, kept to be closed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Like startNext: waits for the app to ask for the screen and starts it. */
    protected <T extends Activity> T next(Class<T> type) {
        waitUntil(type.getSimpleName(),
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * The WeChat app's answer to a pay request, as it reaches the app: the response's toBundle in
     * the extras, with the message checks that IWXAPI.handleIntent makes.
     */
    protected WXPayEntryActivity answerFromWeChat(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "prepay";
        return answerFromWeChat(resp);
    }

    protected WXPayEntryActivity answerFromWeChat(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 638067200;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        return start(WXPayEntryActivity.class, intent);
    }
}
