/*
 * Shows the mine-message list tab of the message center. Its view fields are bound from the
 * layout, a presenter is injected through the fragment component, and both setup steps go to that
 * presenter. The presenter reaches the list, the empty-state layout and the refresh container
 * through the three getters.
 */
package com.chen.heifeng.ewuyou.ui.message.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.message.MessageCenterActivity;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageChildMineFragmentContract;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageChildMineFragmentPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我的消息
 */
public final class MessageChildMineFragment extends MyFragment<MessageChildMineFragmentPresenter, MessageCenterActivity> implements MessageChildMineFragmentContract.IView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_no_data)
    LinearLayout lNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Returns a new fragment on each call, with an empty arguments bundle.
     */
    public static MessageChildMineFragment newInstance() {
        Bundle args = new Bundle();

        MessageChildMineFragment fragment = new MessageChildMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // This assigns mPresenter; initView and initData both call into it, so injection has to
        // happen first.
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
        return R.layout.fragment_msg_child_mine;
    }

    @Override
    public RecyclerView getRecyclerView() {

        // It is null until view binding sets the field, and null again after unbind clears it.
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
