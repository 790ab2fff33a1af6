/*
 * Hosts the message center screen, a tab strip over a pager, and leaves setting them up to the
 * injected presenter, which reaches the two bound views and the fragment manager through the
 * getters here. Unread badges are set from initView and set again on each onStart, so they are
 * refreshed whenever the screen starts, not only when it is first built.
 */
package com.chen.heifeng.ewuyou.ui.message;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.message.contract.MessageCenterActivityContract;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageCenterActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.flyco.tablayout.SlidingTabLayout;

public final class MessageCenterActivity extends MyActivity<MessageCenterActivityPresenter> implements MessageCenterActivityContract.IView {

    @BindView(R.id.stl_message)
    SlidingTabLayout stlMessage;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    /**
     * Starts this screen through IntentUtil with no extras, so nothing about which tab to show is
     * passed in.
     */
    public static void open(Context self){
        IntentUtil.startActivity(self, MessageCenterActivity.class);
    }

    @Override
    public SlidingTabLayout getStlMessage() {
        return stlMessage;
    }
    @Override
    public ViewPager getVpMessage() {
        return vpMessage;
    }

    @Override
    public FragmentManager getFM() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onStart() {
        // Runs on every start, including restarts after the screen was hidden, so the unread
        // badges follow changes made meanwhile.
        mPresenter.initNoRead();
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mPresenter.initLayout(); //初始化 tab
        mPresenter.initNoRead(); //初始化 有无未读消息角标
    }

}
