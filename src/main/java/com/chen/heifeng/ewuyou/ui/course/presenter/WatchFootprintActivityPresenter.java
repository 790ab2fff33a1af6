/*
 * Shows the watch history as a vertical RecyclerView backed by a WatchFootprintAdapter and can
 * empty it. initLayout must run before deleteAll, which uses the adapter that initLayout creates.
 * deleteAll only clears the adapter on the device and swaps the list for the no-data view; this
 * presenter sends no request.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chen.heifeng.ewuyou.common.RxPresenter;
import com.chen.heifeng.ewuyou.ui.course.adapter.WatchFootprintAdapter;
import com.chen.heifeng.ewuyou.ui.course.contract.WatchFootprintActivityContract;

import javax.inject.Inject;

public final class WatchFootprintActivityPresenter extends RxPresenter<WatchFootprintActivityContract.IView> implements WatchFootprintActivityContract.IPresenter {

    private WatchFootprintAdapter adapter;
    @Inject
    public WatchFootprintActivityPresenter() {
    }

    @Override
    public void initLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRv().setLayoutManager(linearLayoutManager);

        adapter = new WatchFootprintAdapter();
        mView.getRv().setAdapter(adapter);
    }

    @Override
    public void deleteAll() {
        // Passing null to setNewData empties the adapter, and the list is then hidden in favour of
        // the no-data view.
        adapter.setNewData(null);
        mView.getlNodata().setVisibility(View.VISIBLE);
        mView.getRv().setVisibility(View.GONE);
    }
}
