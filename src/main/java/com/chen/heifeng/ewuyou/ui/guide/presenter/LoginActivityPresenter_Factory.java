/*
 * Supplies LoginActivityPresenter instances. The stateless factory is shared through create, and
 * each get or newInstance call builds a new presenter with the no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.guide.presenter;

import dagger.internal.Factory;

public final class LoginActivityPresenter_Factory implements Factory<LoginActivityPresenter> {
  private static final LoginActivityPresenter_Factory INSTANCE = new LoginActivityPresenter_Factory();

  @Override
  public LoginActivityPresenter get() {
    return new LoginActivityPresenter();
  }

  public static LoginActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static LoginActivityPresenter newInstance() {
    return new LoginActivityPresenter();
  }
}
