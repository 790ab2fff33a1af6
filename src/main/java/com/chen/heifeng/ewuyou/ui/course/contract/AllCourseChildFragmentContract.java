/*
 * Contract for one page of the course list: the view hands over its list and refresh layout, and
 * the presenter fills them with every course or with one type's courses and changes the sort
 * order.
 */
package com.chen.heifeng.ewuyou.ui.course.contract;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface AllCourseChildFragmentContract {
    interface IView extends BaseView {
        RecyclerView getRecyclerView();

        SmartRefreshLayout getRefresh();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initAllCourseListLayout();

        /**
         * Loads only the courses of the given type; AllCourseChildFragment calls this for any
         * stored id other than -1.
         */
        void initTypeCourseListLayout(long typeId);

        // iSort: 0 时间  1热度
        void setSortType(int iSort, TextView textView);
    }
}
