/*
 * Shows the free-course list with pull-to-refresh and two sort buttons. The presenter reaches the
 * RecyclerView and SmartRefreshLayout through this class's getters. initView has the presenter set
 * up the list, and initData has it load the content. A tap on either sort label passes a sort code
 * and the tapped TextView on to the presenter.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyFragment;
import com.chen.heifeng.ewuyou.ui.home.HomeActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageChildFreeFragmentContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChildFreeFragmentPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomePageChildFreeFragment extends MyFragment<HomePageChildFreeFragmentPresenter, HomeActivity> implements HomePageChildFreeFragmentContract.IView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_sort_heat)
    TextView tvSortHeat;

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public SmartRefreshLayout getRefresh() {
        return refresh;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain recycler_view, refresh, tv_sort_time and tv_sort_heat, because
        // the view binding looks each of them up as required.
        return R.layout.fragment_home_child_other;
    }

    public static HomePageChildFreeFragment newInstance() {
        Bundle args = new Bundle();
        HomePageChildFreeFragment fragment = new HomePageChildFreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Sets mPresenter, which initView and initData call right away, so this must run first.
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

    @OnClick({R.id.tv_sort_time, R.id.tv_sort_heat})
    public void onViewClicked(View view) {
        // The sort code is 0 for the time label and 1 for the heat label, and the tapped TextView
        // is passed with it.
        switch (view.getId()) {
            case R.id.tv_sort_time:
                mPresenter.setSortType(0, tvSortTime);
                break;
            case R.id.tv_sort_heat:
                mPresenter.setSortType(1, tvSortHeat);
                break;
        }
    }
}
