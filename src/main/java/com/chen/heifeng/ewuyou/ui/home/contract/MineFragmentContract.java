package com.chen.heifeng.ewuyou.ui.home.contract;

import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

/**
 * Contract for the mine page: banner image, user details and sign-in state.
 */
public interface MineFragmentContract {

    interface IView extends BaseView {

        void setMiddleBannerImage(String url);

        //获取个人信息成功
        void getUserDetailsSuccess(UserDetailsBean.DataBean data);

        //是否签到
        void isSign(boolean isSign);
    }

    /**
     * getUserDetails takes a type value, and the result arrives through getUserDetailsSuccess.
     */
    interface IPresenter extends BasePresenter<IView> {

        void getMiddleBannerImage();

        void jumpMiddleBanner();


        //获取个人信息
        void getUserDetails(int type);

        //是否签到
        void isSign();


    }

}
