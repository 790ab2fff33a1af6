/*
 * Fills the presenter field of a LoginActivity. The constructor or create stores a Provider, and
 * each injectMembers call asks it for a LoginActivityPresenter. That presenter is handed to the
 * shared MyActivity injector, which sets the activity's mPresenter.
 */
package com.chen.heifeng.ewuyou.ui.guide.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.guide.presenter.LoginActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginActivityPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
