package com.chen.heifeng.ewuyou.ui.mine.contract;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Contract for the list of invited payments: the presenter fills the list, pages it and
 * switches the empty view.
 */
public interface InviteRecordsChildFragmentContract_02 {

    interface IView extends BaseView {

        RecyclerView getRecyclerView();

        LinearLayout getlNoData();

        SmartRefreshLayout getRefresh();
    }

    interface IPresenter extends BasePresenter<IView> {

        void initLayout();
    }
}
