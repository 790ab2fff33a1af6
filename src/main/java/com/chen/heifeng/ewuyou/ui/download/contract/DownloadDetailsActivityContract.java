/*
 * Pairs the download details screen with its presenter: the view hands over the course, its list
 * and the count label, and says whether it shows finished tasks, while the presenter builds the
 * layout and handles deleting all tasks and opening membership.
 */
package com.chen.heifeng.ewuyou.ui.download.contract;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;
import com.chen.heifeng.ewuyou.download.db.ModelCourseDetails;

public interface DownloadDetailsActivityContract {
    interface IView extends BaseView {
        ModelCourseDetails getCourseDetails();

        RecyclerView getRecyclerView();

        /**
         * Reports whether the screen was opened for finished downloads rather than ones in
         * progress.
         */
        boolean isFinish();

        LinearLayout getlTaskList();

        TextView getTvTaskCount();
    }

    interface IPresenter extends BasePresenter<IView> {
        void initLayout();

        void deleteAll();

        void openVip();
    }
}
