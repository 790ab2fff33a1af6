/*
 * Contract for the watch footprint list: the view exposes its list, its refresh layout and the
 * lNodata layout, and the presenter sets the screen up in initLayout and offers a deleteAll
 * action.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface WatchFootprintActivityContract {
    interface IView extends BaseView {

        RecyclerView getRv();

        LinearLayout getlNodata();

        SmartRefreshLayout getRefresh();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void deleteAll();

    }
}
