/*
 * Dagger factory for the free-course presenter. create hands out one shared factory, because the
 * presenter has no dependencies, while get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class HomePageChildFreeFragmentPresenter_Factory implements Factory<HomePageChildFreeFragmentPresenter> {
  private static final HomePageChildFreeFragmentPresenter_Factory INSTANCE = new HomePageChildFreeFragmentPresenter_Factory();

  @Override
  public HomePageChildFreeFragmentPresenter get() {
    return new HomePageChildFreeFragmentPresenter();
  }

  public static HomePageChildFreeFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePageChildFreeFragmentPresenter newInstance() {
    return new HomePageChildFreeFragmentPresenter();
  }
}
