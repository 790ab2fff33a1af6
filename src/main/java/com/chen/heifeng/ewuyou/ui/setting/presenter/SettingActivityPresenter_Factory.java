/*
 * Dagger factory for the settings presenter. create returns one shared factory instance, while get
 * and newInstance each build a new presenter through its no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.setting.presenter;

import dagger.internal.Factory;

public final class SettingActivityPresenter_Factory implements Factory<SettingActivityPresenter> {
  private static final SettingActivityPresenter_Factory INSTANCE = new SettingActivityPresenter_Factory();

  @Override
  public SettingActivityPresenter get() {
    return new SettingActivityPresenter();
  }

  public static SettingActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static SettingActivityPresenter newInstance() {
    return new SettingActivityPresenter();
  }
}
