/*
 * Dagger factory for MyDownloadActivityPresenter, which has no dependencies. create returns one
 * shared stateless factory, and get and newInstance each construct a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.download.presenter;

import dagger.internal.Factory;

public final class MyDownloadActivityPresenter_Factory
    implements Factory<MyDownloadActivityPresenter> {
  private static final MyDownloadActivityPresenter_Factory INSTANCE = new MyDownloadActivityPresenter_Factory();

  @Override public MyDownloadActivityPresenter get() {
    return new MyDownloadActivityPresenter();
  }

  public static MyDownloadActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyDownloadActivityPresenter newInstance() {
    return new MyDownloadActivityPresenter();
  }
}
