/*
 * Declares both sides of the profile-editing screen. On save the presenter reads the loaded user
 * details, any newly picked avatar and the new address from the view. For the address it drives a
 * three-level picker: each list call hands its list to the matching view dialog, and the same
 * province, city and area TextViews travel through every call on both sides.
 */
package com.chen.heifeng.ewuyou.ui.mine.contract;

import android.widget.TextView;

import com.chen.heifeng.ewuyou.bean.FindDistrictBypIdBean;
import com.chen.heifeng.ewuyou.bean.UserDetailsBean;
import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

import java.io.File;
import java.util.List;

/**
 * Contract for editing the user's profile: avatar, nickname, QQ, sex, address and WeChat binding.
 */
public interface ModifyMineInfoActivityContract {

    interface IView extends BaseView {

        UserDetailsBean.DataBean getUserDetailsBean();

        /**
         * The newly picked avatar, or null when it was not changed.
         */
        File getImgFile();

        String getNewAddress();

        void showSubmitSuccess();

        void showAddressListDialog_province(List<FindDistrictBypIdBean.DataBean> list, TextView tv_province, TextView tv_city, TextView tv_area);

        void showAddressListDialog_city(List<FindDistrictBypIdBean.DataBean> list, TextView tv_province, TextView tv_city, TextView tv_area);

        void showAddressListDialog_area(List<FindDistrictBypIdBean.DataBean> list, TextView tv_province, TextView tv_city, TextView tv_area);

        void bindWxSuccess();
    }

    interface IPresenter extends BasePresenter<IView> {

        // 保存
        void submit();

        void showProvinceList(TextView tv_province, TextView tv_city, TextView tv_area);

        /**
         * Unlike showProvinceList, the city and area lists need a pId to look up.
         */
        void showCityList(long pId, TextView tv_province, TextView tv_city, TextView tv_area);

        void showAreaList(long pId, TextView tv_province, TextView tv_city, TextView tv_area);

        // 绑定微信
        void bindWx(String key);
    }
}
