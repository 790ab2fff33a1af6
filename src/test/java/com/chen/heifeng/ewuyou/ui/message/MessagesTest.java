package com.chen.heifeng.ewuyou.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AuthorizeBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.network.APPService;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.HomePageFragment;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The message centre, reached from Home's message icon, against the backend stand-in.
 */
public class MessagesTest extends AppTestCase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /** A new user each time: the stand-in's read states stay per user. */
    private static String newPhone() {
        return String.format("1370%07d", PHONES.incrementAndGet());
    }

    /** Logs in through the app's own login data path, with the stand-in's real answers; Home starts. */
    private static HomeActivity logInAndGoHome(String phone) {
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        APPService api = Http.getInstance(RuntimeEnvironment.getApplication());
        api.getSmsCode(phone, "login").blockingFirst();
        LoginBean.DataBean user = api.login(phone, server.lastSmsCode(phone, "login")).blockingFirst().getData();
        AuthorizeBean auth = api.authorize(user.getUserName(), user.getUserPassword()).blockingFirst();
        HomeActivity.loginIn(RuntimeEnvironment.getApplication(), user, auth.getData().getAccess_token());
        return startNext(HomeActivity.class);
    }

    private static View homePageView(HomeActivity home, int id) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return f.requireView().findViewById(id);
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void theMessageCentreShowsBothTabsAndWhichHoldUnreadNotices() {
        HomeActivity home = logInAndGoHome(newPhone());
        homePageView(home, R.id.piv_home_message).performClick();
        MessageCenterActivity centre = startNext(MessageCenterActivity.class);

        SlidingTabLayout tabs = centre.findViewById(R.id.stl_message);
        assertEquals(2, tabs.getTabCount());
        assertEquals("系统消息", tabs.getTitleView(0).getText().toString());
        assertEquals("我的消息", tabs.getTitleView(1).getText().toString());
        // a new user has the stand-in's three system notices unread and no personal notice
        waitUntil("the unread dot", () -> tabs.getMsgView(0).getVisibility() == View.VISIBLE);
        assertTrue(tabs.getMsgView(1).getVisibility() != View.VISIBLE);
    }
}
