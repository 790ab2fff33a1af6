/*
 * Joins the home page fragment to its presenter. The view hands over its ViewPager,
 * SlidingTabLayout, SmartRefreshLayout and fragment manager. The presenter uses them when it sets
 * up the layout and loads the page data.
 */
package com.chen.heifeng.ewuyou.ui.home.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface HomePageFragmentContract {

    interface IView extends BaseView {
        ViewPager getViewPager();

        SlidingTabLayout getStl();

        SmartRefreshLayout getRefresh();

        FragmentManager getFm();

    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void initData();
    }

}
