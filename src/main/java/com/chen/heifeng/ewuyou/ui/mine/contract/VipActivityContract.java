package com.chen.heifeng.ewuyou.ui.mine.contract;

import com.chen.heifeng.ewuyou.bean.VipInfoBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

/**
 * Contract for the VIP page: VIP info and buying membership by WeChat, Alipay or cobbles.
 */
public interface VipActivityContract {

    interface IView extends BaseView {

        void getVipInfoSuccess(VipInfoBean.DataBean dataBean);

        /**
         * Hands the Alipay order string to the view, which starts the Alipay client.
         */
        void aliPay(String orderinfo);
    }

    interface IPresenter extends BasePresenter<IView> {

        void getVipInfo();

        /**
         * The VIP price from the loaded info, 0 before it has loaded.
         */
        double getVipPrice();

        void wxPay();

        void aliPay();

        // 石子兑换
        void cobblePay();
    }
}
