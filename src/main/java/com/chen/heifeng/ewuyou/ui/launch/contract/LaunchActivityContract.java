/*
 * Pairs a presenter that requests a launch picture and a list of guide picture URLs with a view
 * that receives each result through its own callback.
 */
package com.chen.heifeng.ewuyou.ui.launch.contract;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

import java.util.ArrayList;

/**
 * 启动页Activity契约
 */
public interface LaunchActivityContract {

    interface IPresenter extends BasePresenter<IView> {
        /**
         * 获取启动屏
         */
        void getLaunchPic();

        /**
         * 获取引导页
         */
        void getCarouseList();
    }

    interface IView extends BaseView {

        /**
         * 获取启动屏回调
         *
         * @param urlPic 网络图片地址
         */
        void getLaunchPic(String urlPic);

        /**
         * LaunchActivityPresenter calls this only with a non-empty list, with URLs in the order
         * the server returned them.
         */
        void addNetPicUrls(ArrayList<String> list);

    }
}
