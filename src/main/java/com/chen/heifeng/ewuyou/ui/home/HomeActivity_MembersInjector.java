/*
 * Dagger members injector for HomeActivity: injectMembers takes a presenter from the provider and
 * passes it to the base activity's injector, which sets mPresenter on the given instance.
 */
package com.chen.heifeng.ewuyou.ui.home;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeActivityPresenter> mPresenterProvider;

  public HomeActivity_MembersInjector(Provider<HomeActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomeActivityPresenter> mPresenterProvider) {
    return new HomeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Provider.get is called once per injection, so whether presenters are shared depends on the
    // provider's scope.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
