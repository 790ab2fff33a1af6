/*
 * Shows the system-message list tab of the message center. ButterKnife binds its list, empty-state
 * layout and refresh container. The presenter is injected through the fragment component, and both
 * initView and initData just delegate to it. The presenter reads the bound views back through the
 * getters to fill and control them.
 */
package com.chen.heifeng.ewuyou.ui.message.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageChildSysFragmentContract;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageChildSysFragmentPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 系统消息
 */
public final class MessageChildSysFragment extends MyFragment<MessageChildSysFragmentPresenter, MessageCenterActivity> implements MessageChildSysFragmentContract.IView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_no_data)
    LinearLayout lNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Each call builds a separate fragment that carries an empty arguments bundle.
     */
    public static MessageChildSysFragment newInstance() {
        Bundle args = new Bundle();

        MessageChildSysFragment fragment = new MessageChildSysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // mPresenter is only set here, and the two setup hooks below use it, so they depend on
        // this running first.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initView() {
        mPresenter.initLayout();
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_child_sys;
    }

    @Override
    public RecyclerView getRecyclerView() {

        // It holds a value only between view binding and unbind; outside that window it is null.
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
