/*
 * Dagger members injector for BindPhoneActivity. It holds a provider for the presenter, and on
 * injectMembers it sets the activity's presenter through the injection helper of its MyActivity
 * superclass.
 */
package com.chen.heifeng.ewuyou.ui.guide.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.guide.presenter.BindPhoneActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<BindPhoneActivityPresenter> mPresenterProvider;

  public BindPhoneActivity_MembersInjector(
      Provider<BindPhoneActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<BindPhoneActivityPresenter> mPresenterProvider) {
    return new BindPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    // A presenter is taken from the provider on each injection; whether it is new or shared
    // depends on that provider.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
