/*
 * Supplies HomePageFragment's presenter for Dagger by handing an instance from the stored Provider
 * to the shared MyFragment field setter.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.HomePageFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<HomePageFragmentPresenter> mPresenterProvider;

  public HomePageFragment_MembersInjector(Provider<HomePageFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<HomePageFragmentPresenter> mPresenterProvider) {
    return new HomePageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // The provider is asked on every call, so its scope decides whether instances are shared.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
