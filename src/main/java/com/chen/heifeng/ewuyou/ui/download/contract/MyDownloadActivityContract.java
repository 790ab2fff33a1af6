/*
 * Pairs the my-downloads screen with its presenter: the view exposes the fragment manager, tab
 * strip and pager, and the presenter builds the tabs and loads download data.
 */
package com.chen.heifeng.ewuyou.ui.download.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.flyco.tablayout.SlidingTabLayout;

public interface MyDownloadActivityContract {
    interface IView extends BaseView{

        FragmentManager getFm();

        SlidingTabLayout getStl();

        ViewPager getVp();
    }
    interface IPresenter extends BasePresenter<IView>{
        void initLayout();

        void initDownloadData();
    }
}
