/*
 * Dagger factory for the per-type course presenter. create returns a single shared factory, since
 * the presenter takes no dependencies, and get and newInstance each return a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class HomePageChildOtherFragmentPresenter_Factory implements Factory<HomePageChildOtherFragmentPresenter> {
  private static final HomePageChildOtherFragmentPresenter_Factory INSTANCE = new HomePageChildOtherFragmentPresenter_Factory();

  @Override
  public HomePageChildOtherFragmentPresenter get() {
    return new HomePageChildOtherFragmentPresenter();
  }

  public static HomePageChildOtherFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePageChildOtherFragmentPresenter newInstance() {
    return new HomePageChildOtherFragmentPresenter();
  }
}
