/*
 * Sets out both sides of the course payment screen. The view supplies the course id, cover and
 * price, and receives the Alipay payment string. The presenter runs the WeChat, cobble and Alipay
 * purchase flows and the purchase-agreement dialog.
 */
package com.chen.heifeng.ewuyou.ui.pay.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.dialog.PurchaseAgreementDialog;

/**
 * 安全支付界面契约类
 */
public interface SecurePayForBuyCourseActivityContract {

    interface IView extends BaseView {
        long getCourse_id();

        String getCourseCover();

        double getCourse_price();

        void aliPay(String payMsg);

    }

    interface IPresenter extends BasePresenter<IView> {
        void wxPay();

        void cobblePay();

        void aliPay();

        void showPurchaseAgreement();

        PurchaseAgreementDialog.Builder getPurchaseAgreementBuilder();
    }
}
