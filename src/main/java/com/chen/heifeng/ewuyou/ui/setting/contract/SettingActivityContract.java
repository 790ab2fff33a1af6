/*
 * Pairs a view with nothing beyond BaseView with a presenter whose one action, gotoModifyInfo, the
 * view triggers.
 */
package com.chen.heifeng.ewuyou.ui.setting.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface SettingActivityContract {

    interface IView extends BaseView {

    }

    interface IPresenter extends BasePresenter<IView> {
        void gotoModifyInfo();
    }

}
