package com.chen.heifeng.ewuyou.ui.mine.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

import java.io.File;
import java.util.Map;

/**
 * Contract for step 1 of the partner application: the form and the two ID-card photos.
 */
public interface AskPartnerStepFragment_01Contract {

    interface IView extends BaseView {

        /**
         * The form fields as request parameters, or null when the form is not valid (the view
         * shows the message itself). The same map is returned on every call, so the presenter can
         * add the uploaded photo urls to it.
         */
        Map<String, Object> getParamMap();

        // 身份证正面
        File getCardFrontFile();

        // 身份证背面
        File getCardBackFile();

        /**
         * Called after both photos were uploaded and the application was accepted.
         */
        void submitSuccess();
    }

    interface IPresenter extends BasePresenter<IView> {

        // 提交
        void submit();
    }
}
