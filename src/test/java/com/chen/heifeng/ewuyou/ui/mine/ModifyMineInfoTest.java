/*
 * Checks the profile editor in two ways. One test edits nickname, qq, sex and address through
 * their dialogs, then saves and checks the local login data, the Mine tab and the server's user
 * details. The other opens the editor from settings and checks that the server's details fill it.
 * dialogWith waits for the newest showing dialog that holds a given view. pick chooses a district
 * by name in the address dialog's list, so each address level must be opened before its pick.
 */
package com.chen.heifeng.ewuyou.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.ui.guide.AccountTestCase;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.mine.activity.ModifyMineInfoActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.SettingActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


public class ModifyMineInfoTest extends AccountTestCase {

    /** Waits for the dialog that holds the view with this id. */
    private static Dialog dialogWith(int id) {
        // All three conditions must hold together, so a newer dialog that is not yet showing or
        // lacks the view keeps the wait going.
        waitUntil("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a district by name from the list the address dialog loads with district/findDistrictBypId. */
    private static void pick(String name) {
        RecyclerView list = dialogWith(R.id.rv_address).findViewById(R.id.rv_address);
        // The dialog's list is measured and laid out by hand at 360 px wide and at most 640 px
        // high, so that its rows exist as child views before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 360, 640);
        // Only the laid-out children are searched, so a district placed beyond the 640 px height
        // is not found and raises the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // contentEquals compares the name with the CharSequence directly, and the first exact
            // match wins.
            if (name.contentEquals(((TextView) item.findViewById(R.id.tv_district)).getText())) {
                item.performClick();
                // Idles so the work posted by the click runs before the next level is opened.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    @Test
    public void theProfileEditedFromMineIsSavedAndShown() {
        HomeActivity home = logIn("13900000071");
        openMine(home);
        click(home, R.id.l_mine_data);
        ModifyMineInfoActivity modify = startNext(ModifyMineInfoActivity.class);
        // The phone shown must be the one used to log in.
        assertEquals("13900000071", ((TextView) modify.findViewById(R.id.tv_mine_phone)).getText().toString());

        click(modify, R.id.l_modify_nickname);
        Dialog nickname = dialogWith(R.id.et_nickname);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("新名字");
        nickname.findViewById(R.id.btn_sure).performClick();

        click(modify, R.id.l_qq);
        Dialog qq = dialogWith(R.id.et_qq);
        ((EditText) qq.findViewById(R.id.et_qq)).setText("123456");
        qq.findViewById(R.id.btn_sure).performClick();

        click(modify, R.id.l_sex);
        // Choosing this option is later stored as sex 2 in the login data.
        dialogWith(R.id.tv_girl).findViewById(R.id.tv_girl).performClick();

        click(modify, R.id.l_address);
        // Province, city and area are chosen in that order, each level's list opening from its own
        // row.
        Dialog address = dialogWith(R.id.l_province);
        address.findViewById(R.id.l_province).performClick();
        pick("广东省");
        address.findViewById(R.id.l_city).performClick();
        pick("广州市");
        address.findViewById(R.id.l_area).performClick();
        pick("天河区");
        // The area row shows the last district picked.
        assertEquals("天河区", ((TextView) address.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) address.findViewById(R.id.et_details_address)).setText("体育东路2号");
        address.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Province, city and area are joined with no separators, followed by a newline and the
        // street.
        assertEquals("广东省广州市天河区\n体育东路2号", ((TextView) modify.findViewById(R.id.tv_mine_address)).getText().toString());

        click(modify, R.id.btn_save);
        // The nickname in the login data is awaited because the save completes later; the popup
        // text is checked once it has.
        waitUntil("the saved profile", () -> "新名字".equals(DataUtils.getLoginData().getNickname()));
        assertEquals("保存成功", popupMessage());
        assertEquals(2, DataUtils.getLoginData().getSex());
        // ModifySuccessEvent redraws Mine with the new name
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新名字", ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString());

        // The server's copy must match what was typed, including the joined address.
        UserDetailsBean.DataBean saved = Http.getInstance(RuntimeEnvironment.getApplication())
                .getUserDetails(DataUtils.getUser_id()).blockingFirst().getData();
        assertEquals("新名字", saved.getNickname());
        assertEquals("123456", saved.getQq());
        assertEquals("广东省广州市天河区\n体育东路2号", saved.getAddress());
    }

    /**
     * This account's stored details must fill the editor: its nickname, sex, phone and an unbound
     * status on the account-link row.
     */
    @Test
    public void settingsOpenTheProfileWithTheServersDetails() {
        HomeActivity home = logIn("13800000002");
        openMine(home);
        click(home, R.id.l_sys_setting);
        SettingActivity settings = startNext(SettingActivity.class);
        click(settings, R.id.l_modify_mine_data);
        ModifyMineInfoActivity modify = startNext(ModifyMineInfoActivity.class);
        assertEquals("学员小李", ((TextView) modify.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("女", ((TextView) modify.findViewById(R.id.tv_mine_sex)).getText().toString());
        assertEquals("13800000002", ((TextView) modify.findViewById(R.id.tv_mine_phone)).getText().toString());
        assertEquals("未绑定", ((TextView) modify.findViewById(R.id.tv_mine_wechat)).getText().toString());
    }
}
