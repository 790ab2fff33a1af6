/*
 * Dagger factory for MineFragmentPresenter, which needs no dependencies. create returns one shared
 * factory, while get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class MineFragmentPresenter_Factory implements Factory<MineFragmentPresenter> {
  private static final MineFragmentPresenter_Factory INSTANCE = new MineFragmentPresenter_Factory();

  @Override
  public MineFragmentPresenter get() {
    return new MineFragmentPresenter();
  }

  public static MineFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MineFragmentPresenter newInstance() {
    return new MineFragmentPresenter();
  }
}
