/*
 * Presenter for the third partner-application step; it adds no behaviour beyond RxPresenter, and
 * its constructor takes nothing.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.mine.contract.AskPartnerStepFragment_03Contract;

import javax.inject.Inject;

public class AskPartnerStepFragment_03Presenter extends RxPresenter<AskPartnerStepFragment_03Contract.IView> implements AskPartnerStepFragment_03Contract.IPresenter {

    @Inject
    public AskPartnerStepFragment_03Presenter() {

    }

}
