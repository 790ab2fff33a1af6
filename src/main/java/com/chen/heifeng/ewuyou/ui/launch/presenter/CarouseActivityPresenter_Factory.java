/*
 * Supplies CarouseActivityPresenter instances to the injector. create returns one shared factory,
 * while get and newInstance each build a new presenter on every call.
 */
package com.chen.heifeng.ewuyou.ui.launch.presenter;

import dagger.internal.Factory;

public final class CarouseActivityPresenter_Factory implements Factory<CarouseActivityPresenter> {
  private static final CarouseActivityPresenter_Factory INSTANCE = new CarouseActivityPresenter_Factory();

  @Override
  public CarouseActivityPresenter get() {
    return new CarouseActivityPresenter();
  }

  public static CarouseActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static CarouseActivityPresenter newInstance() {
    return new CarouseActivityPresenter();
  }
}
