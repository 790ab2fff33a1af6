/*
 * Shows the first tab of the invite-records screen. The fragment only hands its list, refresh
 * layout and empty-data view to the presenter through the contract getters. initView asks the
 * presenter's initLayout to set them up, so loading, refreshing and empty-state handling all live
 * in the presenter.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRecordsChildFragmentContract_01;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsChildFragmentPresenter_01;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 去赚钱:我的邀请记录的第一标签
 *
 */
public final class InviteRecordsChildFragment_01 extends MyFragment<InviteRecordsChildFragmentPresenter_01, InviteRecordsActivity> implements InviteRecordsChildFragmentContract_01.IView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.l_no_data)
    LinearLayout lNoData;

    public static InviteRecordsChildFragment_01 newInstance() {
        Bundle args = new Bundle();

        InviteRecordsChildFragment_01 fragment = new InviteRecordsChildFragment_01();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_records_child;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The presenter reaches the views only through the three getters below, so this call
        // depends on the bound fields already being set.
        mPresenter.initLayout();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public LinearLayout getlNoData() {
        return lNoData;
    }

    @Override
    public SmartRefreshLayout getRefresh() {
        return refresh;
    }
}
