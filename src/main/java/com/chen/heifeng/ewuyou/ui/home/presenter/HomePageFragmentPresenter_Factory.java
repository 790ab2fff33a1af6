/*
 * Dagger factory for the home page presenter. create returns one shared factory, since no
 * dependencies are needed, and get and newInstance each construct a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class HomePageFragmentPresenter_Factory implements Factory<HomePageFragmentPresenter> {
  private static final HomePageFragmentPresenter_Factory INSTANCE = new HomePageFragmentPresenter_Factory();

  @Override
  public HomePageFragmentPresenter get() {
    return new HomePageFragmentPresenter();
  }

  public static HomePageFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePageFragmentPresenter newInstance() {
    return new HomePageFragmentPresenter();
  }
}
