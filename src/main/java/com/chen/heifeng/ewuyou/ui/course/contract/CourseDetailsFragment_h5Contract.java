/*
 * Contract for a course details tab that shows ads as well as recommendations. The presenter's
 * getAds requests the ads, and the view receives the resulting list through getAdsSuccess.
 * initRecommendList fills the view's recommendation adapter.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import com.chen.heifeng.ewuyou.bean.ListByTypeBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.ui.course.adapter.CourseDetailsRecommendAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public interface CourseDetailsFragment_h5Contract {
    interface IView extends BaseView {
        SmartRefreshLayout getmSmartRefresh();

        CourseDetailsRecommendAdapter getRecommendAdapter();

        void getAdsSuccess(List<ListByTypeBean.DataBean> list);
    }

    interface IPresenter extends BasePresenter<IView> {
        void initRecommendList();

        void getAds();
    }
}
