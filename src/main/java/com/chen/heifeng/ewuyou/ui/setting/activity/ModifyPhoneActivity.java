/*
 * Lets a user replace the phone number on their account. The old number arrives as an intent extra
 * and is shown on screen. The presenter pulls the new number and the code back through the
 * getters, requests a verification code and submits. After a code is sent, a countdown runs on the
 * get-code label; after a successful submit, a dialog shows the new number and, once dismissed,
 * sends the user to log in again. The countdown and the dialog are created lazily, reused, and
 * torn down in onDestroy and onPause.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.guide.activity.LoginActivity;
import com.chen.heifeng.ewuyou.ui.setting.contract.ModifyPhoneActivityContract;
import com.chen.heifeng.ewuyou.ui.setting.presenter.ModifyPhoneActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.TimeCount;
import com.hjq.base.BaseDialog;
import com.hjq.toast.ToastUtils;

public final class ModifyPhoneActivity extends MyActivity<ModifyPhoneActivityPresenter> implements
        ModifyPhoneActivityContract.IView {

    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_identify_code)
    EditText etIdentifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private String oldPhone;
    private TimeCount timeCount;
    private BaseDialog.Builder successDialogBuilder;

    /**
     * The extra key old_phone must match the key read in initView.
     */
    public static void open(Context context, String oldPhone) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        intent.putExtra("old_phone", oldPhone);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // Null if the activity was started without the extra; getOldPhone maps that case to an
        // empty string.
        oldPhone = getIntent().getStringExtra("old_phone");
        tvOldPhone.setText("原手机号 " + oldPhone);
    }

    @Override
    protected void initData() {

    }

    /**
     * A single handler serves both clickable views, and the view id picks the action. Inputs are
     * not read here; the presenter pulls them through the getters.
     */
    @OnClick({R.id.btn_submit, R.id.tv_get_code})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit: //提交
                mPresenter.submit();
                break;
            case R.id.tv_get_code: //获取验证码
                mPresenter.getCode();
                break;
        }
    }

    @Override
    public TextView getGetCodeTv() {
        return tvGetCode;
    }

    @Override
    public String getOldPhone() {
        // Never returns null, so callers can use the value without a check.
        return oldPhone == null ? "" : oldPhone;
    }

    @Override
    public String getNewPhone() {
        // Both inputs are trimmed, so surrounding spaces never reach the presenter.
        return etNewPhone.getText().toString().trim();
    }

    @Override
    public String getCodeInput() {
        return etIdentifyCode.getText().toString().trim();
    }

    @Override
    public void getCodeSuccess() {
        // Only one TimeCount exists per activity, so repeated successes restart the same countdown
        // instead of stacking new ones.
        if (timeCount == null) {
            timeCount = new TimeCount(tvGetCode);
        }

        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before destruction so it stops updating the label of a
        // finished screen; the null check covers the case where no code was ever requested.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from outliving the visible screen. The null check
        // covers pauses that happen before any submit has succeeded.
        if (successDialogBuilder != null)
            successDialogBuilder.dismiss();
    }

    @Override
    public void submitSuccess(String phone) {

        // Built once, on the first success. Later calls only refresh the number text and show the
        // same dialog again.
        if (successDialogBuilder == null) {
            // Touching outside cannot close the dialog, so the close icon is the way out; it
            // dismisses the dialog and so triggers the dismiss listener below.
            successDialogBuilder = new BaseDialog.Builder<>(mContext)
                    .setContentView(R.layout.dialog_modify_phone_success)
                    .setCanceledOnTouchOutside(false)
                    .setOnClickListener(R.id.iv_dialog_close, (dialog, view) -> dialog.dismiss())
                    .addOnDismissListener(dialog -> {
                        // A dismissal that reaches this listener shows the toast and logs the user
                        // out through LoginActivity.loginOut.
                        ToastUtils.show("请重新登录");
                        //重新登录
                        LoginActivity.loginOut(mContext);
                    });
        }

        successDialogBuilder.setText(R.id.tv_new_phone, "您的手机号为：" + phone);
        successDialogBuilder.show();
    }
}
