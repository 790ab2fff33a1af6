/*
 * Pairs one download list page with its presenter: the view supplies its list type, list and
 * empty-state layout, and the presenter sets the list up and reloads it.
 */
package com.chen.heifeng.ewuyou.ui.download.contract;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chen.heifeng.ewuyou.common.BasePresenter;
import com.chen.heifeng.ewuyou.common.BaseView;

public interface DownloadFragmentContract {
    interface IView extends BaseView{
        int getType();
        RecyclerView getRecyclerView();

        LinearLayout getlNoData();
    }
    interface IPresenter extends BasePresenter<IView>{
        void initLayout();

        void refreshDownloadList();
    }
}
