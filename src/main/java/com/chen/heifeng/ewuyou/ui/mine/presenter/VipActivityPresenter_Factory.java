/*
 * A Dagger factory for VipActivityPresenter that calls its no-argument constructor. create returns
 * one shared instance, while get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class VipActivityPresenter_Factory implements Factory<VipActivityPresenter> {
  private static final VipActivityPresenter_Factory INSTANCE = new VipActivityPresenter_Factory();

  @Override
  public VipActivityPresenter get() {
    return new VipActivityPresenter();
  }

  public static VipActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static VipActivityPresenter newInstance() {
    return new VipActivityPresenter();
  }
}
