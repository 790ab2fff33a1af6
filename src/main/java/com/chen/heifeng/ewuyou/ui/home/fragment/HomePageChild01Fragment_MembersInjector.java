/*
 * Supplies HomePageChild01Fragment's presenter: it holds a Provider and, on each injectMembers
 * call, takes one instance from it and hands it to the base fragment's injector, which sets
 * mPresenter.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChild01FragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageChild01Fragment_MembersInjector implements MembersInjector<HomePageChild01Fragment> {
  private final Provider<HomePageChild01FragmentPresenter> mPresenterProvider;

  public HomePageChild01Fragment_MembersInjector(
      Provider<HomePageChild01FragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePageChild01Fragment> create(
      Provider<HomePageChild01FragmentPresenter> mPresenterProvider) {
    return new HomePageChild01Fragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageChild01Fragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
