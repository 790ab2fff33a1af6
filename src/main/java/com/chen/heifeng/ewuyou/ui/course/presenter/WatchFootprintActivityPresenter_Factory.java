/*
 * Dagger factory for WatchFootprintActivityPresenter: create returns one shared instance, and get
 * and newInstance each build a new presenter with its no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class WatchFootprintActivityPresenter_Factory implements Factory<WatchFootprintActivityPresenter> {
  private static final WatchFootprintActivityPresenter_Factory INSTANCE = new WatchFootprintActivityPresenter_Factory();

  @Override
  public WatchFootprintActivityPresenter get() {
    return new WatchFootprintActivityPresenter();
  }

  public static WatchFootprintActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static WatchFootprintActivityPresenter newInstance() {
    return new WatchFootprintActivityPresenter();
  }
}
