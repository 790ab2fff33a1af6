/*
 * Fragment that lists invite records using a recycler view, an empty-state layout and a
 * pull-to-refresh container. ButterKnife fills the three fields from the layout, and the presenter
 * is injected through the fragment component. initView then hands control to the presenter, which
 * can reach the views only through the three contract getters.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.mine.activity.InviteRecordsActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRecordsChildFragmentContract_02;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsChildFragmentPresenter_02;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

// 我的邀请记录类
public final class InviteRecordsChildFragment_02 extends MyFragment<InviteRecordsChildFragmentPresenter_02, InviteRecordsActivity> implements InviteRecordsChildFragmentContract_02.IView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_no_data)
    LinearLayout lNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    // 实例化
    public static InviteRecordsChildFragment_02 newInstance() {
        // Attaches an empty Bundle, so no values are passed in.
        Bundle args = new Bundle();
        InviteRecordsChildFragment_02 fragment = new InviteRecordsChildFragment_02();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        // Relies on mPresenter already being set by initInject; if it is not set, this call
        // dereferences null.
        mPresenter.initLayout();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_records_child;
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
