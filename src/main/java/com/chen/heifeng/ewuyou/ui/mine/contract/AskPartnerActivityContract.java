package com.chen.heifeng.ewuyou.ui.mine.contract;

import com.chen.heifeng.ewuyou.bean.PartnerDetailsBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

/**
 * Contract for the partner application screen: the presenter loads the partner details, the view
 * picks the step to show from them.
 */
public interface AskPartnerActivityContract {

    interface IView extends BaseView {

        /**
         * Receives the current user's partner details (step, audit state, deposit, rights).
         */
        void getPartnerDetailsSuccess(PartnerDetailsBean.DataBean data);
    }

    interface IPresenter extends BasePresenter<IView> {

        // 查询汇伙人详情
        void getPartnerDetails();
    }
}
