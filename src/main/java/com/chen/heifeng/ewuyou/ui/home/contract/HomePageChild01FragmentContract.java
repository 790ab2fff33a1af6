/*
 * Pairs a home page child fragment's view and presenter. The view exposes its banner and two
 * RecyclerViews for free courses and recommendations. It receives results through
 * getNewCourseSuccess and setMiddleBannerImage after the presenter calls getNewCourse and
 * getMiddleBannerImage. The presenter also handles the middle banner jump and opening VIP.
 */
package com.chen.heifeng.ewuyou.ui.home.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.bean.NewCourseBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.youth.banner.Banner;

public interface HomePageChild01FragmentContract {

    interface IView extends BaseView {

        Banner getBanner();

        void getNewCourseSuccess(NewCourseBean.DataBean data);

        void setMiddleBannerImage(String url);

        RecyclerView getRvFreeCourse();

        RecyclerView getRvRecommendForYou();
    }

    interface IPresenter extends BasePresenter<IView> {

        void initBanner();

        void getNewCourse();

        void initFreeCourseLayout();

        void initRecommendLayout();

        void getMiddleBannerImage();

        void jumpMiddleBanner();

        //跳转vip
        void openVip();
    }

}
