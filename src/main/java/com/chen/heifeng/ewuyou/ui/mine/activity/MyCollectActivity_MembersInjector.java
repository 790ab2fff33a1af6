/*
 * Dagger member injector for MyCollectActivity. Each injectMembers call asks the provider for a
 * presenter and hands it to the shared MyActivity injector, which places it in mPresenter. create
 * and the constructor build the same object.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.MyCollectActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectActivity_MembersInjector implements MembersInjector<MyCollectActivity> {
  private final Provider<MyCollectActivityPresenter> mPresenterProvider;

  public MyCollectActivity_MembersInjector(
      Provider<MyCollectActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectActivity> create(
      Provider<MyCollectActivityPresenter> mPresenterProvider) {
    return new MyCollectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectActivity instance) {
    // get() is called on every injection; whether it yields a new presenter depends on the
    // provider's scope.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
