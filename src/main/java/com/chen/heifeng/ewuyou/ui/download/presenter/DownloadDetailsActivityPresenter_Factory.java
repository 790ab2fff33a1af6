/*
 * Dagger factory for DownloadDetailsActivityPresenter, which has no injected dependencies. create
 * hands out one shared factory, while get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.download.presenter;

import dagger.internal.Factory;

public final class DownloadDetailsActivityPresenter_Factory
    implements Factory<DownloadDetailsActivityPresenter> {
  private static final DownloadDetailsActivityPresenter_Factory INSTANCE = new DownloadDetailsActivityPresenter_Factory();

  @Override public DownloadDetailsActivityPresenter get() {
    return new DownloadDetailsActivityPresenter();
  }

  public static DownloadDetailsActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static DownloadDetailsActivityPresenter newInstance() {
    return new DownloadDetailsActivityPresenter();
  }
}
