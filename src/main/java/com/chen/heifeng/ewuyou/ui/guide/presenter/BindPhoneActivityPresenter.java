/*
 * Binds a phone number to a WeChat or QQ account and then logs the user in. bindPhone builds the
 * request from the phone, the code and whichever login the view carries. On success, getLoginToken
 * trades the returned user name and password for an access token and then opens the home screen.
 * getQrCode requests an SMS code and starts a countdown on the view's button, which detachView
 * cancels. Every request shows the dialog on subscribe and hides it in both the result and the
 * error callback.
 */
package com.chen.heifeng.ewuyou.ui.guide.presenter;

import android.text.TextUtils;

import com.chen.heifeng.ewuyou.bean.LoginBean;
import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.network.Http;
import com.chen.heifeng.ewuyou.network.helper.RxUtil;
import com.chen.heifeng.ewuyou.ui.guide.contract.BindPhoneActivityContract;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.utils.TimeCount;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 绑定手机号的Presenter
 */
public class BindPhoneActivityPresenter extends RxPresenter<BindPhoneActivityContract.IView> implements BindPhoneActivityContract.IPresenter {
    @Inject
    public BindPhoneActivityPresenter() {
    }

    /**
     * Created at most once per presenter, on the first successful code request; detachView cancels
     * it.
     */
    private TimeCount timeCount;

    @Override
    public void bindPhone(String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("phone", phone);
        // A WeChat profile takes precedence, so the QQ openid is ignored whenever one is present;
        // unionid 1 marks WeChat and 2 marks QQ, matching the type values LoginActivityPresenter
        // passes to checkUser.
        if (mView.getWxLoginBean() != null) {
            params.put("coverUrl", mView.getWxLoginBean().getHeadimgurl());
            params.put("nickname", mView.getWxLoginBean().getNickname());
            params.put("openid", mView.getWxLoginBean().getOpenid());
            params.put("wxUnionid", mView.getWxLoginBean().getUnionid());
            params.put("sex", mView.getWxLoginBean().getSex());
            params.put("unionid", 1);
        } else {
            // With neither a WeChat profile nor a QQ openid there is nothing to bind, so the user
            // sees a toast and no request is sent.
            if (TextUtils.isEmpty(mView.getQqOpenid())) {
                ToastUtils.show("数据缺失，请刷新页面后重试");
                return;
            }
            params.put("openid", mView.getQqOpenid());
            params.put("unionid", 2);
        }
        addSubscribe(Http.getInstance(mContext).bindPhone(params)
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    // Server code "0" means success; any other code, including a missing one,
                    // shows the server's message instead.
                    if ("0".equals(bean.getCode())) {
                        getLoginToken(bean);
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    private void getLoginToken(LoginBean bean) {
        // Logs in with the account credentials that the successful bind response returned in its
        // data.
        addSubscribe(Http.getInstance(mContext).authorize(bean.getData().getUserName(), bean.getData().getUserPassword())
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(tokenBean -> {
                    mView.hideDialog();
                    if ("0".equals(tokenBean.getCode())) {
                        HomeActivity.loginIn(mContext, bean.getData(), tokenBean.getData().getAccess_token());
                    } else {
                        ToastUtils.show(tokenBean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void getQrCode(String phone) {
        addSubscribe(Http.getInstance(mContext).getSmsCode(phone, "login")
                .compose(RxUtil.rxSchedulers())
                .compose(RxUtil.exceptionTransformer())
                .doOnSubscribe(disposable -> mView.showDialog())
                .subscribe(bean -> {
                    mView.hideDialog();
                    // 验证码获取成功
                    if ("0".equals(bean.getCode())) {
                        if (timeCount == null) {
                            // The countdown runs on the view's code button and is built and
                            // started only when no timer exists yet.
                            timeCount = new TimeCount(mView.getTvGetCode());
                            timeCount.start();
                        }
                    } else {
                        ToastUtils.show(bean.getMessage());
                    }
                }, throwable -> {
                    mView.hideDialog();
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    @Override
    public void detachView() {
        // Stops the countdown before the base detach, so the timer no longer drives the button of
        // a screen that is going away.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.detachView();
    }
}
