/*
 * Contract with the same shape as CourseDetailsFragment_descContract: a refresh layout and a
 * recommendation adapter on the view, and initRecommendList on the presenter.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.ui.course.adapter.CourseDetailsRecommendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface CourseDetailsFragment_selectContract {
    interface IView extends BaseView {
        SmartRefreshLayout getmSmartRefresh();

        CourseDetailsRecommendAdapter getRecommendAdapter();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initRecommendList();
    }
}
