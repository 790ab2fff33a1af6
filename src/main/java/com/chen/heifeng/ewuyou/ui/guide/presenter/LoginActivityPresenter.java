/*
 * Drives the login screen through three paths that end in the same token step. Phone login sends
 * the phone and SMS code. WeChat login obtains an authorization code through WeChatImpl, exchanges
 * it for a profile, then asks checkUser whether that account is bound. QQ login goes straight to
 * checkUser with the openid. An unbound account opens BindPhoneActivity, while a bound account or
 * a successful phone login goes to getLoginToken, which trades the returned user name and password
 * for an access token and opens the home screen.
 */
package com.chen.heifeng.ewuyou.ui.guide.presenter;

import android.text.TextUtils;

import com.chen.heifeng.ewuyou.bean.AndroidLoginBean;
import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.bean.QQLoginBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.guide.activity.BindPhoneActivity;
import com.chen.heifeng.ewuyou.ui.guide.contract.LoginActivityContract;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.LogUtils;
import com.example.wechatutillib.WeChatImpl;
import com.hjq.toast.ToastUtils;
import com.tencent.tauth.Tencent;

import javax.inject.Inject;

/**
 * 登录的Presenter
 */
public class LoginActivityPresenter extends RxPresenter<LoginActivityContract.IView> implements LoginActivityContract.IPresenter {

    @Inject
    public LoginActivityPresenter() {
    }

    @Override

    public void login(String phone, String code) {
        addSubscribe(Http.getInstance(mContext).login(phone, code)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                            mView.hideDialog();
                            // Server code "0" is success, and the response then carries the
                            // credentials getLoginToken needs; any other code shows the server's
                            // message.
                            if ("0".equals(bean.getCode())) {
                                // 获取token
                                getLoginToken(bean);
                            } else {
                                ToastUtils.show(bean.getMessage());
                            }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 获取登录用的AccessToken
     * @param bean
     */
    private void getLoginToken(LoginBean bean) {
        // Shared by the phone, WeChat and QQ paths; HomeActivity.loginIn receives both the user
        // data from the first response and the new access token.
        addSubscribe(Http.getInstance(mContext).authorize(bean.getData().getUserName(), bean.getData().getUserPassword())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(resultBean -> {
                    mView.hideDialog();
                    if ("0".equals(resultBean.getCode())) {
                        HomeActivity.loginIn(mContext, bean.getData(), resultBean.getData().getAccess_token());
                    } else {
                        ToastUtils.show(resultBean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void getCode(String phone) {
        addSubscribe(Http.getInstance(mContext).getSmsCode(phone, "login")
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    // 获取验证码成功
                    if ("0".equals(bean.getCode())) {
                        // Success only notifies the view; unlike the bind screen, this presenter
                        // keeps no countdown, so the view decides how to update its button.
                        mView.getCodeSuccess();
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * Created lazily on the first WeChat login and reused afterwards, so its result listener is
     * registered once for the presenter's life.
     */
    private WeChatImpl weChatImpl;

    @Override
    public void wxLogin() {
        if (weChatImpl == null) {
            weChatImpl = new WeChatImpl(mContext, new WeChatImpl.OnResultListener() {
                @Override
                public void onSuccess(int code, Object o) {
                    // 授权回调返回code
                    if (code == WeChatImpl.CODE_WE_CHAT_CODE_SUCCESS && o instanceof String) {
                        LogUtils.e("微信登录code>>");
                        wxLogin(String.valueOf(o));
                    } else {
                        ToastUtils.show("授权登录失败");
                    }
                }

                @Override
                public void onFailure(int code, String s) {
                    ToastUtils.show(s);
                }
            });
        }
        // Runs on every call, including the first; the result arrives later through the listener
        // above, not as a return value.
        weChatImpl.loginToGetCode();
    }

    /**
     * 获取用户信息
     *
     * @param code
     */
    private void wxLogin(String code) {
        // Sends the WeChat authorization code to the server and gets back the profile used for the
        // bind check.
        addSubscribe(Http.getInstance(mContext).androinLogin(code)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(resultBean -> {
                    mView.hideDialog();
                    if ("0".equals(resultBean.getCode())) {
                        // A "0" response with no data ends quietly: the dialog is hidden, but no
                        // toast or navigation follows.
                        if (resultBean.getData() != null) {
                            wxCheckUser(resultBean.getData());
                        }
                    } else {
                        ToastUtils.show(resultBean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 是否是已绑定手机号的
     * @param bean
     */
    private void wxCheckUser(AndroidLoginBean.DataBean bean) {
        // The WeChat check needs the unionid, so a profile without one stops here with a failure
        // toast.
        if (TextUtils.isEmpty(bean.getUnionid())) {
            ToastUtils.show("授权登录失败");
            return;
        }
        // Type 1 marks a WeChat account, checked by openid and unionid; the QQ path uses type 2
        // with the openid alone.
        addSubscribe(Http.getInstance(mContext).checkUser(bean.getOpenid(), 1, bean.getUnionid())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(checkBean -> {
                    mView.hideDialog();
                    // Any non-"0" code is read as no bound account, so the whole profile goes to
                    // the bind screen whatever the reason for that code.
                    if (!"0".equals(checkBean.getCode())) {
                        // 不存在去绑定手机号
                        BindPhoneActivity.open(mContext, bean);
                    } else {
                        // 存在直接登录
                        getLoginToken(checkBean);
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void qqLogin(QQLoginBean bean, Tencent mTencent) {
        // Without an openid neither the check nor the bind screen can work, so the flow stops with
        // a failure toast.
        if (TextUtils.isEmpty(bean.getOpenid())) {
            ToastUtils.show("授权登录失败");
            return;
        }
        addSubscribe(Http.getInstance(mContext).checkUser(bean.getOpenid(), 2)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(checkBean -> {
                    mView.hideDialog();
                    if (!"0".equals(checkBean.getCode())) {
                        // Only the openid is handed on, because the QQ bind request sends nothing
                        // else from the profile.
                        BindPhoneActivity.open(mContext, bean.getOpenid());
                    } else {
                        // 已经绑定手机号的
                        getLoginToken(checkBean);
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }
}
