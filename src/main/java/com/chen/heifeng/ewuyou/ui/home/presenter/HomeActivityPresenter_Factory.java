/*
 * Supplies HomeActivityPresenter to Dagger: the one shared factory from create() builds a new
 * presenter on each get(), because the constructor takes no dependencies.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class HomeActivityPresenter_Factory implements Factory<HomeActivityPresenter> {
  /**
   * The factory keeps no state, so this one instance serves every caller.
   */
  private static final HomeActivityPresenter_Factory INSTANCE = new HomeActivityPresenter_Factory();

  @Override
  public HomeActivityPresenter get() {
    return new HomeActivityPresenter();
  }

  public static HomeActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomeActivityPresenter newInstance() {
    return new HomeActivityPresenter();
  }
}
