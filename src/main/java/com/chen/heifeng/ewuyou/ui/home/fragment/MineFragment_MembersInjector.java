/*
 * Dagger members injector that supplies MineFragment with its presenter. create wraps a Provider,
 * and each injectMembers call takes a presenter from it and passes it to the MyFragment injector,
 * which stores it in mPresenter.
 */
package com.chen.heifeng.ewuyou.ui.home.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.MineFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MineFragmentPresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MineFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MineFragmentPresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
