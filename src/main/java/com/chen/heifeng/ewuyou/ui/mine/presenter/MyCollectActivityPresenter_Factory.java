/*
 * A Dagger factory for MyCollectActivityPresenter that calls its no-argument constructor. create
 * returns one shared factory, while get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class MyCollectActivityPresenter_Factory implements Factory<MyCollectActivityPresenter> {
  /**
   * The factory has no state, so every caller of create gets this single instance.
   */
  private static final MyCollectActivityPresenter_Factory INSTANCE = new MyCollectActivityPresenter_Factory();

  @Override
  public MyCollectActivityPresenter get() {
    return new MyCollectActivityPresenter();
  }

  public static MyCollectActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyCollectActivityPresenter newInstance() {
    return new MyCollectActivityPresenter();
  }
}
