/*
 * Dagger members injector for CarouseActivity. It keeps a presenter provider, and on each
 * injectMembers call it takes one presenter from the provider and stores it in the activity.
 */
package com.chen.heifeng.ewuyou.ui.launch.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.launch.presenter.CarouseActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouseActivity_MembersInjector implements MembersInjector<CarouseActivity> {
  private final Provider<CarouseActivityPresenter> mPresenterProvider;

  public CarouseActivity_MembersInjector(Provider<CarouseActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CarouseActivity> create(
      Provider<CarouseActivityPresenter> mPresenterProvider) {
    return new CarouseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CarouseActivity instance) {
    // The presenter field belongs to MyActivity, so the write is handed to MyActivity's injector
    // instead of being done here.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
