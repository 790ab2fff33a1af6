/*
 * Connects a category list fragment to its presenter. The view lends its RecyclerView,
 * SmartRefreshLayout and a getType_id value. The presenter sets up the layout, loads data and
 * applies a sort type given with a TextView.
 */
package com.chen.heifeng.ewuyou.ui.home.contract;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface HomePageChildOtherFragmentContract {

    interface IView extends BaseView {

        RecyclerView getRv();

        SmartRefreshLayout getRefresh();

        long getType_id();

    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void initData();

        void setSortType(int type, TextView textView);


    }

}
