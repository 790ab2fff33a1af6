/*
 * Pairs the mine-message list view with its presenter: the view exposes its list, empty-state
 * layout and refresh container, which the presenter sets up and fills through initLayout and
 * initData.
 */
package com.chen.heifeng.ewuyou.ui.message.contract;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface MessageChildMineFragmentContract {

    interface IView extends BaseView {
        RecyclerView getRecyclerView();

        LinearLayout getlNoData();

        SmartRefreshLayout getRefresh();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void initData();
    }
}
