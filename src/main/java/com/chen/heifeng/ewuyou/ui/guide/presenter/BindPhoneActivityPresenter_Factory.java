/*
 * Supplies BindPhoneActivityPresenter instances. The factory holds no state, so create always
 * returns one shared instance, and each get or newInstance call builds a fresh presenter through
 * the no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.guide.presenter;

import dagger.internal.Factory;

public final class BindPhoneActivityPresenter_Factory implements Factory<BindPhoneActivityPresenter> {
  private static final BindPhoneActivityPresenter_Factory INSTANCE = new BindPhoneActivityPresenter_Factory();

  @Override
  public BindPhoneActivityPresenter get() {
    return new BindPhoneActivityPresenter();
  }

  public static BindPhoneActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static BindPhoneActivityPresenter newInstance() {
    return new BindPhoneActivityPresenter();
  }
}
