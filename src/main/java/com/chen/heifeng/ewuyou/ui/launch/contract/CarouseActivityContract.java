/*
 * Declares the presenter and view pair for the guide carousel: the presenter fills a ViewPager
 * from bundled images or from image URLs and gets the FragmentManager for its pages from the view.
 */
package com.chen.heifeng.ewuyou.ui.launch.contract;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

import java.util.List;

/**
 * 启动页Activity契约
 */
public interface CarouseActivityContract {

    interface IPresenter extends BasePresenter<IView> {
        /**
         * 初始化本地图片
         */
        void initViewPagerLocal(ViewPager viewPager);

        /**
         * 初始化网络图片
         */
        void initViewPagerByNet(ViewPager viewPager,List<String> urls);
    }

    interface IView extends BaseView {

        /**
         * Supplies the FragmentManager that the presenter passes to each pager adapter it builds.
         */
        FragmentManager getVPManger();
    }
}
