/*
 * Declares what the login screen and its presenter exchange. The presenter accepts phone-and-code,
 * WeChat and QQ login requests, and reports back through the shared BaseView calls plus
 * getCodeSuccess once an SMS code has been sent.
 */
package com.chen.heifeng.ewuyou.ui.guide.contract;

import com.chen.heifeng.ewuyou.bean.QQLoginBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.tencent.tauth.Tencent;

/**
 * 登录activity的契约类
 */
public interface LoginActivityContract {
    interface IView extends BaseView {
        void getCodeSuccess();
    }

    interface IPresenter extends BasePresenter<IView> {
        /**
         * 登录
         * @param phone
         * @param code
         */
        void login(String phone, String code);

        /**
         * 获取验证码
         * @param phone
         */
        void getCode(String phone);

        /**
         * 微信登录
         */
        void wxLogin();

        /**
         * QQ登录
         */
        void qqLogin(QQLoginBean loginBean, Tencent tencent);
    }
}
