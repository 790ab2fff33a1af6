/*
 * Shows one category's list on the home page, keyed by a type id passed in through the fragment
 * arguments. newInstance stores the id in a Bundle, and getType_id reads it back on first use and
 * caches it in a field. The injected presenter does the list work: initView asks it to set up the
 * layout and initData asks it to load data, and it gets the refresh layout and recycler view
 * through getRefresh and getRv. Taps on the two sort labels pass a sort code and the tapped label
 * to the presenter.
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
import com.chen.heifeng.ewuyou.ui.home.contract.HomePageChildOtherFragmentContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChildOtherFragmentPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomePageChildOtherFragment extends MyFragment<HomePageChildOtherFragmentPresenter, HomeActivity> implements HomePageChildOtherFragmentContract.IView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_sort_heat)
    TextView tvSortHeat;
    /**
     * 0 means the argument has not been read yet; a real id of 0 is simply read again on each call
     * and still returns 0.
     */
    private long type_id = 0;

    @Override
    public long getType_id() {
        // Arguments are null only when the fragment was not built through newInstance, and then
        // the result stays 0.
        if (type_id == 0 && getArguments() != null) {
            type_id = getArguments().getLong("type_id");
        }
        return type_id;
    }

    /**
     * The id goes into the argument Bundle rather than a field so that Android restores it when it
     * recreates the fragment.
     */
    public static HomePageChildOtherFragment newInstance(long type_id) {
        Bundle bundle = new Bundle();
        bundle.putLong("type_id", type_id);
        HomePageChildOtherFragment fragment = new HomePageChildOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        mPresenter.initLayout();
    }


    @Override
    public SmartRefreshLayout getRefresh() {
        return refresh;
    }

    @Override
    public RecyclerView getRv() {
        return recyclerView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child_other;
    }


    @OnClick({R.id.tv_sort_time, R.id.tv_sort_heat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_time:
                // Sort code 0 is by time and 1 is by heat; the label view travels with the code so
                // the presenter can act on the chosen label.
                mPresenter.setSortType(0, tvSortTime);
                break;
            case R.id.tv_sort_heat:
                mPresenter.setSortType(1, tvSortHeat);
                break;
        }
    }
}
