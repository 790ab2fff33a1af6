package com.chen.heifeng.ewuyou.ui.mine.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.dialog.PurchaseAgreementDialog;

/**
 * Contract for step 2 of the partner application: paying the deposit.
 */
public interface AskPartnerStepFragment_02Contract {

    interface IView extends BaseView {

        /**
         * Called when the WeChat payment of the deposit succeeded.
         */
        void paySuccess();

        /**
         * Hands the Alipay order string to the view, which starts the Alipay client.
         */
        void aliPay(String payInfo);
    }

    interface IPresenter extends BasePresenter<IView> {

        void wxPay(String money);

        void aliPay(String money);

        // 合伙人协议
        void showAgreement();

        PurchaseAgreementDialog.Builder getBuilder();
    }
}
