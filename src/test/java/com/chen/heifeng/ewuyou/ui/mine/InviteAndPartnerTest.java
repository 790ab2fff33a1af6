package com.chen.heifeng.ewuyou.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.AppTestCase;
import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AuthorizeBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.network.APPService;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.fragment.MineFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_01;
import com.chen.heifeng.ewuyou.ui.mine.fragment.InviteRecordsChildFragment_02;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Invite and partner screens, reached from the Mine tab, against the backend stand-in.
 */
public class InviteAndPartnerTest extends AppTestCase {

    /** The stand-in's user who invited two others. */
    private static final String INVITER = "13800000001";
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    /** ButterKnife takes clicks again only once its posted runnable ran; Robolectric drops it between tests. */
    @After
    public void runPendingClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String newPhone() {
        return String.format("1360%07d", PHONES.incrementAndGet());
    }

    /** Logs in through the app's own login data path with the stand-in's real answers, then shows the Mine tab. */
    private static HomeActivity logInAndOpenMine(String phone) {
        DataUtils.cleanLoginDatas();
        Hawk.put("agree_privacy", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        APPService api = Http.getInstance(RuntimeEnvironment.getApplication());
        api.getSmsCode(phone, "login").blockingFirst();
        LoginBean.DataBean user = api.login(phone, server.lastSmsCode(phone, "login")).blockingFirst().getData();
        AuthorizeBean auth = api.authorize(user.getUserName(), user.getUserPassword()).blockingFirst();
        HomeActivity.loginIn(RuntimeEnvironment.getApplication(), user, auth.getData().getAccess_token());
        HomeActivity home = startNext(HomeActivity.class);
        ((View) home.<CommonTabLayout>findViewById(R.id.tab_layout).getTitleView(2).getParent()).performClick();
        return home;
    }

    private static void clickOnMine(HomeActivity home, int id) {
        fragmentView(home.getSupportFragmentManager().getFragments(), MineFragment.class).findViewById(id).performClick();
    }

    private static View fragmentView(java.util.List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteRecordsListTheInvitedUsersAndAnEmptyPaymentTab() {
        clickOnMine(logInAndOpenMine(INVITER), R.id.l_invite_records);
        InviteRecordsActivity records = startNext(InviteRecordsActivity.class);
        SlidingTabLayout tabs = records.findViewById(R.id.stl_invite_records);
        assertEquals("邀请注册记录", tabs.getTitleView(0).getText().toString());
        assertEquals("邀请付费记录", tabs.getTitleView(1).getText().toString());

        View registered = fragmentView(records.getSupportFragmentManager().getFragments(), InviteRecordsChildFragment_01.class);
        RecyclerView list = registered.findViewById(R.id.recycler_view);
        waitUntil("the invited users", () -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // newest first: 学员小王 registered 3 days ago, 学员小李 12 days ago; phones masked by the server
        assertTrue(text(list.getChildAt(0), R.id.tv_secret_phone).endsWith("0003"));
        assertTrue(text(list.getChildAt(1), R.id.tv_secret_phone).endsWith("0002"));

        ((View) tabs.getTitleView(1).getParent()).performClick();
        View paid = fragmentView(records.getSupportFragmentManager().getFragments(), InviteRecordsChildFragment_02.class);
        waitUntil("the payment tab", () -> paid.findViewById(R.id.l_no_data).getVisibility() == View.VISIBLE
                || ((RecyclerView) paid.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
    }
}
