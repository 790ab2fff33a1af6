/*
 * Dagger factory for the phone-change presenter. create returns one shared factory instance, while
 * get and newInstance each construct a new presenter with no arguments.
 */
package com.chen.heifeng.ewuyou.ui.setting.presenter;

import dagger.internal.Factory;

public final class ModifyPhoneActivityPresenter_Factory implements Factory<ModifyPhoneActivityPresenter> {
  private static final ModifyPhoneActivityPresenter_Factory INSTANCE = new ModifyPhoneActivityPresenter_Factory();

  @Override
  public ModifyPhoneActivityPresenter get() {
    return new ModifyPhoneActivityPresenter();
  }

  public static ModifyPhoneActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static ModifyPhoneActivityPresenter newInstance() {
    return new ModifyPhoneActivityPresenter();
  }
}
