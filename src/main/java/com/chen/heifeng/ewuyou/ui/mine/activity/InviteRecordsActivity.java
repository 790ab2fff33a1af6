/*
 * Hosts the invite records screen. The sliding tab bar and view pager are bound from the layout
 * and exposed to the presenter through the contract getters, together with the support fragment
 * manager. The presenter builds the tabs from them in initView. The back icon finishes the
 * activity, and the layout's own title block is supplied as the title bar.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chen.heifeng.ewuyou.R;
import com.chen.heifeng.ewuyou.common.MyActivity;
import com.chen.heifeng.ewuyou.ui.mine.contract.InviteRecordsActivityContract;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsActivityPresenter;
import com.chen.heifeng.ewuyou.utils.IntentUtil;
import com.flyco.tablayout.SlidingTabLayout;

/**
 *    desc   : 邀請記錄
 */
public final class InviteRecordsActivity extends MyActivity<InviteRecordsActivityPresenter> implements
    InviteRecordsActivityContract.IView{
  public static void open(Context context) {
    IntentUtil.startActivity(context, InviteRecordsActivity.class);
  }

  @BindView(R.id.stl_invite_records)
  SlidingTabLayout stlInviteRecords;
  @BindView(R.id.vp_invite_records)
  ViewPager vpInviteRecords;

  @Override
  public SlidingTabLayout getStlInviteRecords() {
    return stlInviteRecords;
  }

  @Override
  public ViewPager getVpInviteRecords() {
    return vpInviteRecords;
  }

  @Override
  public FragmentManager getFm() {
    return getSupportFragmentManager();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_invite_records;
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected View getMyTitleBar() {
    // findViewById returns null if the layout has no view with this id.
    return findViewById(R.id.l_title);
  }

  @Override
  protected void initView() {
    // The presenter reaches the pager and tab bar only through the getters above, so they must
    // already be bound when this runs.
    mPresenter.initLayout();
  }

  @Override
  protected void initData() {

  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }
}
