/*
 * Dagger Factory for InviteRecordsChildFragmentPresenter_01: the shared instance from create
 * yields, through get or newInstance, a new presenter whose page starts at 1 and whose adapter is
 * unset.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class InviteRecordsChildFragmentPresenter_01_Factory
    implements Factory<InviteRecordsChildFragmentPresenter_01> {
  private static final InviteRecordsChildFragmentPresenter_01_Factory INSTANCE = new InviteRecordsChildFragmentPresenter_01_Factory();

  @Override
  public InviteRecordsChildFragmentPresenter_01 get() {
    return new InviteRecordsChildFragmentPresenter_01();
  }

  public static InviteRecordsChildFragmentPresenter_01_Factory create() {
    return INSTANCE;
  }

  public static InviteRecordsChildFragmentPresenter_01 newInstance() {
    return new InviteRecordsChildFragmentPresenter_01();
  }
}
