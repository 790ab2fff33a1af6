/*
 * Dagger member injector for VipActivity. Each injectMembers call fetches a VipActivityPresenter
 * from the provider and stores it as mPresenter through MyActivity's shared injector. initData,
 * the click handler and the payment handler all use that presenter afterwards.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.VipActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipActivity_MembersInjector implements MembersInjector<VipActivity> {
  private final Provider<VipActivityPresenter> mPresenterProvider;

  public VipActivity_MembersInjector(Provider<VipActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VipActivity> create(
      Provider<VipActivityPresenter> mPresenterProvider) {
    return new VipActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VipActivity instance) {
    // The presenter is fetched on every call rather than cached in this injector.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
