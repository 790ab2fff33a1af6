/*
 * Login screen offering phone-and-code sign-in, QQ sign-in and WeChat sign-in, plus a link to a
 * privacy page. Phone actions check their input and go to the presenter. QQ sign-in runs through
 * the Tencent SDK: its result arrives in onActivityResult and is forwarded to one shared listener,
 * which parses the response and passes it to the presenter. A countdown on the get-code button
 * starts only when the presenter reports the code was sent, and it is cancelled when the screen is
 * destroyed.
 */
package com.chen.heifeng.ewuyou.ui.guide.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.bean.QQLoginBean;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.guide.contract.LoginActivityContract;
import com.chen.heifeng.ewuyou.ui.guide.presenter.LoginActivityPresenter;
import com.chen.heifeng.ewuyou.utils.DataUtils;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.chen.heifeng.ewuyou.utils.TimeCount;
import com.chen.heifeng.ewuyou.utils.player.AudioControl;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public final class LoginActivity extends MyActivity<LoginActivityPresenter> implements LoginActivityContract.IView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tvPrivacy)
    TextView mTvPrivacy;
    /**
     * Created in initView, so getCodeSuccess needs initView to have run.
     */
    private  TimeCount timeCount;
    private Tencent mTencent;
    private IUiListener listener;

    public static void open(Context context){
        IntentUtil.startActivity(context,LoginActivity.class);
    }
    /**
     * Entry point when the session ends. It clears the stored login data and releases audio, then
     * starts this screen in a fresh task with the earlier activities cleared, so back cannot
     * return to them.
     */
    public static void loginOut(Context context){
        Intent intent=new Intent(context,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DataUtils.cleanLoginDatas();
        AudioControl.releaseAll();
        context.startActivity(intent);
    }
    @Override
    protected View getMyTitleBar() {
        return findViewById(R.id.l_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        timeCount=new TimeCount(tvGetCode);
        // Lets links inside the privacy text respond to taps.
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @OnClick({R.id.tv_get_code,R.id.tv_login,R.id.tvPrivacy, R.id.iv_login_qq, R.id.iv_login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                mPresenter.getCode(phone);
                break;
            // Returns early on the first empty field, phone before code, so only one message
            // shows.
            case R.id.tv_login:
                String p = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(p)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                mPresenter.login(p,code);
                break;
            case R.id.iv_login_qq:
                doLogin();
                break;
            case R.id.iv_login_wechat:
                mPresenter.wxLogin();
                break;
            case R.id.tvPrivacy:
                jumpPrivacy();
                break;
        }
    }

    /**
     * The countdown starts here and not on the click, so a failed code request does not start it.
     */
    @Override
    public void getCodeSuccess() {
        timeCount.start();
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
    /**
     * The SDK instance and the listener are made once and reused, so onActivityResult forwards to
     * the same listener that login was given.
     */
    private void doLogin(){
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
        if (listener==null) {
            listener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // The SDK result is turned into a string and parsed as QQLoginBean. Malformed
                    // JSON shows a toast instead of calling the presenter, and the log line runs
                    // either way.
                    String s=String.valueOf(o);
                    try {
                        QQLoginBean qqLoginBean=new Gson().fromJson(s,QQLoginBean.class);
                        mPresenter.qqLogin(qqLoginBean,mTencent);
                    }catch (JsonSyntaxException j){
                        j.printStackTrace();
                        ToastUtils.show("数据异常");
                    }
                    LogUtils.e("QQ登录 --> onComplete");
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtils.show("授权失败 code->" + uiError.errorCode);
                }

                @Override
                public void onCancel() {
                    ToastUtils.show("已取消授权");
                }
            };
        }
        // When a session is already valid no login starts, so no callback fires and the presenter
        // is not called.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "get_simple_userinfo,add_topic", listener);
        }
    }

    private void jumpPrivacy(){
        // Opens the privacy page in an external browser as a new task. On API 21 and later it
        // opens as a separate document; on older versions the activity is cleared when its task is
        // reset.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.app.example/"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 21) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }
        // If no app can handle the link, startActivity throws and a toast is shown instead.
        try {
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this,"没有浏览器",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the QQ login request code is forwarded to the Tencent SDK with the shared listener,
     * which then calls onComplete, onError or onCancel; every result still reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // request code of the QQ login
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
