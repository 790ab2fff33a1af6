/*
 * Implements Dagger's Factory for InviteRecordsChildFragmentPresenter_02. create returns one
 * shared, stateless factory instance, while get and newInstance build a fresh presenter with the
 * no-argument constructor on every call.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class InviteRecordsChildFragmentPresenter_02_Factory implements Factory<InviteRecordsChildFragmentPresenter_02> {
  private static final InviteRecordsChildFragmentPresenter_02_Factory INSTANCE = new InviteRecordsChildFragmentPresenter_02_Factory();

  @Override
  public InviteRecordsChildFragmentPresenter_02 get() {
    return newInstance();
  }

  public static InviteRecordsChildFragmentPresenter_02_Factory create() {
    return INSTANCE;
  }

  public static InviteRecordsChildFragmentPresenter_02 newInstance() {
    return new InviteRecordsChildFragmentPresenter_02();
  }
}
