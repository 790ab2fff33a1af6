/*
 * Dagger members injector that gives a WatchFootprintActivity its presenter, taken from the
 * provider passed to the constructor or to create().
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.WatchFootprintActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchFootprintActivity_MembersInjector implements MembersInjector<WatchFootprintActivity> {
  /**
   * get() is called on this provider once for every injectMembers call.
   */
  private final Provider<WatchFootprintActivityPresenter> mPresenterProvider;

  public WatchFootprintActivity_MembersInjector(
      Provider<WatchFootprintActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WatchFootprintActivity> create(
      Provider<WatchFootprintActivityPresenter> mPresenterProvider) {
    return new WatchFootprintActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WatchFootprintActivity instance) {
    // Sets the presenter through MyActivity's injector, since the field is declared on that base
    // class.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
