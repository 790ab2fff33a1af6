/*
 * Connects a free-course list fragment to its presenter. The view lends its RecyclerView and
 * SmartRefreshLayout. The presenter sets up the layout, loads data and applies a sort type given
 * with a TextView.
 */
package com.chen.heifeng.ewuyou.ui.home.contract;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface HomePageChildFreeFragmentContract {

    interface IView extends BaseView {
        RecyclerView getRecyclerView();

        SmartRefreshLayout getRefresh();

    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void initData();

        void setSortType(int type, TextView textView);


    }

}
