/*
 * Shows one download list whose type is read from the fragment arguments and handed to the
 * presenter through getType. The presenter is injected and then builds the list into the bound
 * RecyclerView and empty-state layout. The fragment listens on EventBus for sticky refresh events
 * and reloads its list only when an event's status matches its own type. A matching event is
 * removed from the sticky store after the reload, so it is not delivered again.
 */
package com.chen.heifeng.ewuyou.ui.download.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.event.RefreshDownloadListEvent;
import com.chen.heifeng.ewuyou.ui.download.activity.MyDownloadActivity;
import com.chen.heifeng.ewuyou.ui.download.contract.DownloadFragmentContract;
import com.chen.heifeng.ewuyou.ui.download.presenter.DownloadFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DownloadFragment extends MyFragment<DownloadFragmentPresenter, MyDownloadActivity> implements DownloadFragmentContract.IView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_no_data)
    LinearLayout lNoData;

    @Override
    public int getType() {
        // Without arguments the type falls back to 1; with arguments but no key, Bundle.getInt
        // returns 0.
        Bundle arguments = getArguments();
        if (arguments != null){
            return arguments.getInt("download_type");
        }
        return 1;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public LinearLayout getlNoData() {
        return lNoData;
    }

    /**
     * Always stores the type under the same key that getType reads back.
     */
    public static DownloadFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("download_type", type);
        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download_child;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The presenter builds the list here, relying on mPresenter having been set by initInject.
        mPresenter.initLayout();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Sticky delivery means a refresh posted before this fragment registered still reaches it, on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshDownloadList(RefreshDownloadListEvent event){
        // Events for another type are left untouched, so the fragment showing that type can still
        // receive them.
        if (event.getStatus() == getType()){
            mPresenter.refreshDownloadList();
            // Removing the event only after a match stops it from triggering a second reload when
            // the subscriber registers again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
