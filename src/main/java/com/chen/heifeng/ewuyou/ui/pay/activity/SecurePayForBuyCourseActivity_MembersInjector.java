/*
 * Dagger members injector for SecurePayForBuyCourseActivity. It keeps the presenter provider given
 * at construction. On injectMembers it takes a presenter from that provider and stores it in the
 * activity through MyActivity_MembersInjector.injectMPresenter.
 */
package com.chen.heifeng.ewuyou.ui.pay.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.pay.presenter.SecurePayForBuyCourseActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurePayForBuyCourseActivity_MembersInjector implements MembersInjector<SecurePayForBuyCourseActivity> {
  private final Provider<SecurePayForBuyCourseActivityPresenter> mPresenterProvider;

  public SecurePayForBuyCourseActivity_MembersInjector(Provider<SecurePayForBuyCourseActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecurePayForBuyCourseActivity> create(
          Provider<SecurePayForBuyCourseActivityPresenter> mPresenterProvider) {
    return new SecurePayForBuyCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SecurePayForBuyCourseActivity instance) {
    // get is called on every injection, so whether each activity gets its own presenter depends on
    // the provider's scope.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
