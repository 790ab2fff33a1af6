/*
 * Drives changing the phone number from Settings. A code is requested for the old phone and the
 * new phone is set, after which the app logs out and the next login uses the new number. A missing
 * field, a phone already in use and a wrong code are each refused, and the login stays.
 * openModifyPhone goes from Home through Mine and Settings to the modify screen, and getCode taps
 * the code button and waits for its countdown. Codes are read back from the server by phone and
 * purpose.
 */
package com.chen.heifeng.ewuyou.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.ui.guide.AccountTestCase;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.ModifyPhoneActivity;
import com.chen.heifeng.ewuyou.ui.setting.activity.SettingActivity;
import com.chen.heifeng.ewuyou.utils.DataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ModifyPhoneTest extends AccountTestCase {

    private static ModifyPhoneActivity openModifyPhone(String phone) {
        HomeActivity home = logIn(phone);
        openMine(home);
        click(home, R.id.l_sys_setting);
        SettingActivity settings = startNext(SettingActivity.class);
        click(settings, R.id.l_modify_phone);
        return startNext(ModifyPhoneActivity.class);
    }

    private static void getCode(ModifyPhoneActivity modify) {
        TextView getCode = modify.findViewById(R.id.tv_get_code);
        click(modify, R.id.tv_get_code);
        // A label ending in "s)" is the countdown, which shows once the code request has been
        // made.
        waitUntil("the countdown", () -> getCode.getText().toString().endsWith("s)"));
    }

    @Test
    public void theNewPhoneIsSetWithTheOldPhonesCodeAndUsedForTheNextLogin() {
        // a new user: the login creates it
        String oldPhone = "13900000061", newPhone = "13900000062";
        // Logging in with an unused phone creates the user.
        ModifyPhoneActivity modify = openModifyPhone(oldPhone);
        assertEquals("原手机号 " + oldPhone, ((TextView) modify.findViewById(R.id.tv_old_phone)).getText().toString());
        // The code is requested for the old phone, and the submit uses the code the server issued
        // to that phone for "update"; the new phone gets none.
        getCode(modify);
        ((EditText) modify.findViewById(R.id.et_new_phone)).setText(newPhone);
        ((EditText) modify.findViewById(R.id.et_identify_code)).setText(server.lastSmsCode(oldPhone, "update"));
        click(modify, R.id.btn_submit);

        // The success dialog is told apart from earlier dialogs by its new-phone view.
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_new_phone) != null);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertEquals("您的手机号为：" + newPhone, ((TextView) success.findViewById(R.id.tv_new_phone)).getText().toString());
        success.findViewById(R.id.iv_dialog_close).performClick();
        // Idling runs the work the close click posted, after which the dialog is hidden, the toast
        // shows and the login is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(success.isShowing());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(DataUtils.isLogin());

        // After the logout the app asks for the login screen.
        LoginActivity login = startNext(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(newPhone);
        click(login, R.id.tv_get_code);
        // A login code recorded on the server for the new phone shows that the request went out.
        waitUntil("the login code", () -> server.lastSmsCode(newPhone, "login") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastSmsCode(newPhone, "login"));
        click(login, R.id.tv_login);
        startNext(HomeActivity.class);
        // The logged-in data now carries the new phone.
        assertEquals(newPhone, DataUtils.getLoginData().getPhone());
    }

    @Test
    public void missingFieldsATakenPhoneAndAWrongCodeAreRefused() {
        ModifyPhoneActivity modify = openModifyPhone("13800000003");
        // The empty fields are checked in order, new phone first and then the code, each refused
        // right after the click.
        click(modify, R.id.btn_submit);
        assertEquals("请输入新手机号", ShadowToast.getTextOfLatestToast());
        EditText newPhone = modify.findViewById(R.id.et_new_phone);
        EditText code = modify.findViewById(R.id.et_identify_code);
        // 13800000001 is a phone the server already holds a user for, so it must be refused as
        // taken.
        newPhone.setText("13800000001");
        click(modify, R.id.btn_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        getCode(modify);
        String issued = server.lastSmsCode("13800000003", "update");
        code.setText(issued);
        click(modify, R.id.btn_submit);
        waitUntil("the refusal", () -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));

        newPhone.setText("13900000063");
        // Any code other than the one issued is wrong, and choosing by the issued value guarantees
        // a mismatch.
        code.setText("000000".equals(issued) ? "111111" : "000000");
        click(modify, R.id.btn_submit);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the login is kept, still on the old phone.
        assertTrue(DataUtils.isLogin());
        assertEquals("13800000003", DataUtils.getLoginData().getPhone());
    }
}
