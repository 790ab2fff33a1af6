/*
 * Declares a view that exposes its list, empty-state layout and refresh layout, and a presenter
 * that drives all three from its single initData call.
 */
package com.chen.heifeng.ewuyou.ui.mine.contract;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Contract for the collected-course list with pull-to-refresh and paging.
 */
public interface MyCollectActivityContract {

    interface IView extends BaseView {

        RecyclerView getRecyclerView();

        LinearLayout getlNoData();

        SmartRefreshLayout getRefresh();
    }

    interface IPresenter extends BasePresenter<IView> {

        void initData();
    }
}
