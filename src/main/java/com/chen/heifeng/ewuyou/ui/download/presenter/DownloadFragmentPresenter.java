/*
 * Fills a download list screen from DBManager. The view's getType picks between finished courses
 * (type 0) and in-progress courses (any other value), and the one RecyclerView switches to the
 * matching adapter. initLayout sets a vertical layout manager once and then runs the first
 * refresh, and later refreshes reuse that layout manager.
 */
package com.chen.heifeng.ewuyou.ui.download.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.download.db.DBManager;
import com.chen.heifeng.ewuyou.event.DownloadingCountEvent;
import com.chen.heifeng.ewuyou.ui.download.adapter.DownloadFinishAdapter;
import com.chen.heifeng.ewuyou.ui.download.adapter.DownloadingAdapter;
import com.chen.heifeng.ewuyou.ui.download.contract.DownloadFragmentContract;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 下载list页面
 */
public class DownloadFragmentPresenter extends RxPresenter<DownloadFragmentContract.IView> implements DownloadFragmentContract.IPresenter {

    /**
     * Both adapters are created on first use and kept, so repeated refreshes only replace their
     * data.
     */
    private DownloadingAdapter downloadingAdapter;
    private DownloadFinishAdapter finishAdapter;
    @Inject
    public DownloadFragmentPresenter() {
    }

    @Override
    public void initLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(mLayoutManager);
        refreshDownloadList();
    }

    @Override
    public void refreshDownloadList() {
        if (mView.getType()==0){
            if (finishAdapter==null){
                finishAdapter=new DownloadFinishAdapter();
            }
            mView.getRecyclerView().setAdapter(finishAdapter);
            finishAdapter.setNewData(DBManager.getImpl().getFinishCourse());
            // An empty result shows the no-data view and hides the list, and any items do the
            // reverse.
            mView.getlNoData().setVisibility(finishAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mView.getRecyclerView().setVisibility(finishAdapter.getItemCount() == 0 ?  View.GONE : View.VISIBLE);
        }else {
            if (downloadingAdapter==null){
                downloadingAdapter=new DownloadingAdapter();
            }
            mView.getRecyclerView().setAdapter(downloadingAdapter);
            downloadingAdapter.setNewData(DBManager.getImpl().getDownloadCourse());
            // Posted after the new data is set, so the event carries the current number of
            // in-progress courses.
            EventBus.getDefault().post(new DownloadingCountEvent(downloadingAdapter.getItemCount()));
            mView.getlNoData().setVisibility(downloadingAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            mView.getRecyclerView().setVisibility(downloadingAdapter.getItemCount() == 0 ?  View.GONE : View.VISIBLE);
        }
    }
}
