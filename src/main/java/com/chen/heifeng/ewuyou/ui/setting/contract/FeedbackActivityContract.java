/*
 * Pairs a view that is told when feedback went through with a presenter that takes the feedback
 * text to submit.
 */
package com.chen.heifeng.ewuyou.ui.setting.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface FeedbackActivityContract {

    interface IView extends BaseView {
        void submitSuccess();
    }

    interface IPresenter extends BasePresenter<IView> {
        void submit(String content);
    }

}
