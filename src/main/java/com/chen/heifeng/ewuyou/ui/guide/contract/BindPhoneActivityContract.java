/*
 * Declares the bind-phone screen's contract. The presenter sends the SMS code and binds a phone,
 * reading from the view the WeChat profile or QQ openid to attach and the button that shows the
 * code countdown.
 */
package com.chen.heifeng.ewuyou.ui.guide.contract;

import android.widget.TextView;

import com.chen.heifeng.ewuyou.bean.AndroidLoginBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

/**
 * 绑定手机号的契约类
 */
public interface BindPhoneActivityContract {
    interface IView extends BaseView {
        AndroidLoginBean.DataBean getWxLoginBean();

        String getQqOpenid();
        TextView getTvGetCode();
    }

    interface IPresenter extends BasePresenter<IView> {
        /**
         * 发送验证码
         */
        void getQrCode(String phone);

        /**
         * 绑定手机号
         * @param phone
         * @param code
         */
        void bindPhone(String phone, String code);
    }
}
