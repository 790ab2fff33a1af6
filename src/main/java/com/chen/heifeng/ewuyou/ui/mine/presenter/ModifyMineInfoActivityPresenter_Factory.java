/*
 * Implements Dagger's Factory for ModifyMineInfoActivityPresenter. create returns a single shared
 * factory, and get and newInstance construct a new presenter on each call.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class ModifyMineInfoActivityPresenter_Factory implements Factory<ModifyMineInfoActivityPresenter> {
  private static final ModifyMineInfoActivityPresenter_Factory INSTANCE = new ModifyMineInfoActivityPresenter_Factory();

  @Override
  public ModifyMineInfoActivityPresenter get() {
    return newInstance();
  }

  public static ModifyMineInfoActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static ModifyMineInfoActivityPresenter newInstance() {
    return new ModifyMineInfoActivityPresenter();
  }
}
