/*
 * Collection list screen. The injected presenter fills the RecyclerView, toggles the no-data
 * layout and drives the SmartRefreshLayout, reaching them through the three getters of the view
 * contract. initData dereferences mPresenter, which only the injection in initInject sets, so
 * injection has to happen before initData.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.MyCollectActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.MyCollectActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 我的收藏
 */
public final class MyCollectActivity extends MyActivity<MyCollectActivityPresenter> implements MyCollectActivityContract.IView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.l_no_data)
    LinearLayout lNoData;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * These getters return whatever the view binding stored, so they give null before binding and
     * after unbind.
     */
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

    /**
     * Starts the screen without extras, since the presenter loads everything itself.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, MyCollectActivity.class);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }
}
