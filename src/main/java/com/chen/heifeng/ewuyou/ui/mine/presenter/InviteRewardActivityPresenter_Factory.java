/*
 * Implements Dagger's Factory for InviteRewardActivityPresenter. create hands out one shared
 * factory instance, and get and newInstance each build a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class InviteRewardActivityPresenter_Factory implements Factory<InviteRewardActivityPresenter> {
  private static final InviteRewardActivityPresenter_Factory INSTANCE = new InviteRewardActivityPresenter_Factory();

  @Override
  public InviteRewardActivityPresenter get() {
    return newInstance();
  }

  public static InviteRewardActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static InviteRewardActivityPresenter newInstance() {
    return new InviteRewardActivityPresenter();
  }
}
