/*
 * Dagger members injector for LaunchActivity. It keeps a presenter provider, and each
 * injectMembers call takes one presenter from it and stores it through MyActivity's injector,
 * which owns the presenter field.
 */
package com.chen.heifeng.ewuyou.ui.launch.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.launch.presenter.LaunchActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<LaunchActivityPresenter> mPresenterProvider;

  public LaunchActivity_MembersInjector(Provider<LaunchActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<LaunchActivityPresenter> mPresenterProvider) {
    return new LaunchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
