/*
 * The presenter pulls the old phone, new phone and code input from the view, then calls back
 * getCodeSuccess or submitSuccess.
 */
package com.chen.heifeng.ewuyou.ui.setting.contract;

import android.widget.TextView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface ModifyPhoneActivityContract {

    interface IView extends BaseView {
        String getOldPhone();

        String getNewPhone();

        String getCodeInput();

        void getCodeSuccess();

        TextView getGetCodeTv();

        /**
         * Receives the new number the presenter checked and sent, not a fresh read of the input
         * field.
         */
        void submitSuccess(String newPhone);
    }

    interface IPresenter extends BasePresenter<IView> {
        void getCode();

        void submit();
    }

}
