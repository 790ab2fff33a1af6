/*
 * Supplies the presenter, which takes no dependencies. create returns one shared instance of this
 * factory, while get and newInstance each build a new presenter, so no two callers receive the
 * same presenter.
 */
package com.chen.heifeng.ewuyou.ui.pay.presenter;

import dagger.internal.Factory;

public final class SecurePayForBuyCourseActivityPresenter_Factory implements Factory<SecurePayForBuyCourseActivityPresenter> {
  private static final SecurePayForBuyCourseActivityPresenter_Factory INSTANCE = new SecurePayForBuyCourseActivityPresenter_Factory();

  @Override
  public SecurePayForBuyCourseActivityPresenter get() {
    return new SecurePayForBuyCourseActivityPresenter();
  }

  public static SecurePayForBuyCourseActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static SecurePayForBuyCourseActivityPresenter newInstance() {
    return new SecurePayForBuyCourseActivityPresenter();
  }
}
