package com.chen.heifeng.ewuyou.download;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.bean.AuthorizeBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.network.APPService;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The download screens' tests: okdownload's provider is created as the system does at the app's start
 * (Robolectric does not create the manifest's providers), and a user logs in with the stand-in's answers.
 */
@Config(shadows = ShadowWeiboApi.class, instrumentedPackages = "com.tencent.mm.opensdk")
public abstract class DownloadTestCase extends AppTestCase {

    static final String PHONE = "13800000001";

    @Before
    public void createDownloadProvider() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
    }

    /** Logs in as the app does after user/login and auth/authorize. */
    static void logIn(String phone) {
        DataUtils.cleanLoginDatas();
        APPService api = Http.getInstance(RuntimeEnvironment.getApplication());
        api.getSmsCode(phone, "login").blockingFirst();
        LoginBean login = api.login(phone, server.lastSmsCode(phone, "login")).blockingFirst();
        AuthorizeBean auth = api.authorize(login.getData().getUserName(), login.getData().getUserPassword()).blockingFirst();
        DataUtils.saveLoginData(login.getData());
        DataUtils.setToken(auth.getData().getAccess_token());
        DataUtils.setPassword(login.getData().getUserPassword());
    }
}
