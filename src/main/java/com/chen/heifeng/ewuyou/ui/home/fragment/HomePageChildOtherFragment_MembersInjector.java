/*
 * Supplies HomePageChildOtherFragment's presenter for Dagger by handing an instance from the
 * stored Provider to the shared MyFragment field setter.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageChildOtherFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageChildOtherFragment_MembersInjector implements MembersInjector<HomePageChildOtherFragment> {
  private final Provider<HomePageChildOtherFragmentPresenter> mPresenterProvider;

  public HomePageChildOtherFragment_MembersInjector(
      Provider<HomePageChildOtherFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePageChildOtherFragment> create(
      Provider<HomePageChildOtherFragmentPresenter> mPresenterProvider) {
    return new HomePageChildOtherFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageChildOtherFragment instance) {
    // Each call asks the provider again, so whether two fragments share a presenter depends on the
    // provider's scope.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
