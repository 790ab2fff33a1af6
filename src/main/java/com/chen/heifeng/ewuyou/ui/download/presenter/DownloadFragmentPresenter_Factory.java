/*
 * Dagger factory for DownloadFragmentPresenter, which needs no dependencies. create returns one
 * shared factory, and get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.download.presenter;

import dagger.internal.Factory;

public final class DownloadFragmentPresenter_Factory implements Factory<DownloadFragmentPresenter> {
  private static final DownloadFragmentPresenter_Factory INSTANCE = new DownloadFragmentPresenter_Factory();

  @Override public DownloadFragmentPresenter get() {
    return new DownloadFragmentPresenter();
  }

  public static DownloadFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static DownloadFragmentPresenter newInstance() {
    return new DownloadFragmentPresenter();
  }
}
