package com.chen.heifeng.ewuyou.ui.home;

import android.content.Context;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.home.contract.TodayKnowledgeActivityContract;
import com.chen.heifeng.ewuyou.ui.home.presenter.TodayKnowledgeActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;

/**
 * 今日知识
 * The screen holds only its title bar and an empty page: its presenter and contract declare
 * nothing to load, and nothing in the app opens it yet.
 */
public final class TodayKnowledgeActivity extends MyActivity<TodayKnowledgeActivityPresenter>
        implements TodayKnowledgeActivityContract.IView {

    public static void open(Context context) {
        IntentUtil.startActivity(context, TodayKnowledgeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_knowledge;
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

    }
}
