package com.chen.heifeng.ewuyou.ui.mine.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

/**
 * Contract for step 3 of the partner application (the audit result). The page only shows the
 * state it receives, so the pair declares nothing of its own.
 */
public interface AskPartnerStepFragment_03Contract {

    interface IView extends BaseView {
    }

    interface IPresenter extends BasePresenter<IView> {
    }
}
