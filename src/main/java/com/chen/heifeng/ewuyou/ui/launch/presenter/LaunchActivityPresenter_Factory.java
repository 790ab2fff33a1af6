/*
 * Supplies LaunchActivityPresenter instances to the injector. create returns one shared factory,
 * while get and newInstance each build a new presenter on every call.
 */
package com.chen.heifeng.ewuyou.ui.launch.presenter;

import dagger.internal.Factory;

public final class LaunchActivityPresenter_Factory implements Factory<LaunchActivityPresenter> {
  private static final LaunchActivityPresenter_Factory INSTANCE = new LaunchActivityPresenter_Factory();

  @Override
  public LaunchActivityPresenter get() {
    return new LaunchActivityPresenter();
  }

  public static LaunchActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static LaunchActivityPresenter newInstance() {
    return new LaunchActivityPresenter();
  }
}
