/*
 * Screen where a user who signed in through QQ or WeChat links a phone number. Each open overload
 * puts one extra, either a QQ openid or a WeChat login bean, and the presenter reads them back
 * through getQqOpenid and getWxLoginBean. The clicks check the inputs and pass them to the
 * presenter to send a code or to bind.
 */
package com.chen.heifeng.ewuyou.ui.guide.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.AndroidLoginBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.guide.contract.BindPhoneActivityContract;
import com.chen.heifeng.ewuyou.ui.guide.presenter.BindPhoneActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.hjq.toast.ToastUtils;

public final class BindPhoneActivity extends MyActivity<BindPhoneActivityPresenter> implements BindPhoneActivityContract.IView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @Override
    public TextView getTvGetCode() {
        return tvGetCode;
    }

    /**
     * Starts empty and is filled from the intent on first read.
     */
    private String qqOpenid="";
    private AndroidLoginBean.DataBean dataBean;

    /**
     * Launch for the WeChat path; no openid extra is set, so getQqOpenid returns null for this
     * screen.
     */
    public static void open(Context context, AndroidLoginBean.DataBean dataBean) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("wxlogin_bean",dataBean);
        IntentUtil.startActivity(context, intent);
    }

    public static void open(Context context, String qqOpenid) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("qq_openid",qqOpenid);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_bind, R.id.tv_get_code})
    public void onViewClicked(View view) {
        // Binding needs both fields. The phone is checked first, so with both empty only the phone
        // message shows.
        switch (view.getId()) {
            case R.id.tv_bind:
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (!TextUtils.isEmpty(code)) {
                        mPresenter.bindPhone(phone, code);
                    }else {
                        ToastUtils.show("验证码不能为空");
                    }
                }else {
                    ToastUtils.show("请先输入手机号");
                }
                break;
            case R.id.tv_get_code:
                // Requesting a code needs only the phone number.
                String phone_code = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone_code)) {
                    mPresenter.getQrCode(phone_code);
                }else {
                    ToastUtils.show("请先输入手机号");
                }
                break;
        }
    }

    @Override
    public String getQqOpenid() {
        // getStringExtra gives null when the screen was opened without an openid, so the field
        // stays empty and the intent is read again on every call.
        if (TextUtils.isEmpty(qqOpenid)){
            qqOpenid=getIntent().getStringExtra("qq_openid");
        }
        return qqOpenid;
    }

    @Override
    public AndroidLoginBean.DataBean getWxLoginBean() {
        // Read lazily and cached. It stays null, and is read again on each call, when the screen
        // was opened with a QQ openid.
        if (dataBean==null){
            dataBean=getIntent().getParcelableExtra("wxlogin_bean");
        }
        return dataBean;
    }
}
