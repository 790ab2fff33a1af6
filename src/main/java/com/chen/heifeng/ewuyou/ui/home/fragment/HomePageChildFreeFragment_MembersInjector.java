/*
 * Supplies HomePageChildFreeFragment's presenter: it stores a Provider and, each time
 * injectMembers runs, gets one instance from it and passes it to the base fragment's injector,
 * which sets mPresenter.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChildFreeFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageChildFreeFragment_MembersInjector implements MembersInjector<HomePageChildFreeFragment> {
  private final Provider<HomePageChildFreeFragmentPresenter> mPresenterProvider;

  public HomePageChildFreeFragment_MembersInjector(
      Provider<HomePageChildFreeFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePageChildFreeFragment> create(
      Provider<HomePageChildFreeFragmentPresenter> mPresenterProvider) {
    return new HomePageChildFreeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageChildFreeFragment instance) {
    // A fresh get() happens for every injected fragment, so sharing one presenter between
    // fragments depends only on the provider's scope.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
