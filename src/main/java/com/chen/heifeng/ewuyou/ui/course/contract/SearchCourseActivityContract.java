/*
 * Contract for course search: the view exposes the search input, the result list, the refresh
 * layout and the lNoData layout, and the presenter builds the screen from them in initLayout.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface SearchCourseActivityContract {
    interface IView extends BaseView {
        RecyclerView getRecyclerView();

        LinearLayout getlNoData();

        SmartRefreshLayout getRefresh();

        EditText getEtInputSearchKey();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();
    }
}
