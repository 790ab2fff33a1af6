/*
 * Dagger factory for AskPartnerActivityPresenter. The constructor needs no dependencies, so one
 * shared factory instance serves every request, while get and newInstance each build a fresh
 * presenter.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class AskPartnerActivityPresenter_Factory implements Factory<AskPartnerActivityPresenter> {
  private static final AskPartnerActivityPresenter_Factory INSTANCE = new AskPartnerActivityPresenter_Factory();

  @Override
  public AskPartnerActivityPresenter get() {
    return new AskPartnerActivityPresenter();
  }

  public static AskPartnerActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static AskPartnerActivityPresenter newInstance() {
    return new AskPartnerActivityPresenter();
  }
}
