/*
 * Pairs the system-message list view with its presenter: the presenter reaches the list, the
 * empty-state layout and the refresh container through the view, and it sets them up in initLayout
 * and initData.
 */
package com.chen.heifeng.ewuyou.ui.message.contract;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface MessageChildSysFragmentContract {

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
