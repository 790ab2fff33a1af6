package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class HomePageChild01FragmentPresenter_Factory implements Factory<HomePageChild01FragmentPresenter> {
  /**
   * One shared factory is enough because the presenter takes no dependencies. get() still builds a
   * new presenter on every call.
   */
  private static final HomePageChild01FragmentPresenter_Factory INSTANCE = new HomePageChild01FragmentPresenter_Factory();

  @Override
  public HomePageChild01FragmentPresenter get() {
    return new HomePageChild01FragmentPresenter();
  }

  public static HomePageChild01FragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static HomePageChild01FragmentPresenter newInstance() {
    return new HomePageChild01FragmentPresenter();
  }
}
