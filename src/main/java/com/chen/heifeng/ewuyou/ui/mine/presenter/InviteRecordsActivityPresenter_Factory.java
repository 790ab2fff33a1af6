/*
 * Dagger Factory for InviteRecordsActivityPresenter; create returns one shared factory, and get
 * and newInstance each build a new presenter with an empty fragment list.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class InviteRecordsActivityPresenter_Factory
    implements Factory<InviteRecordsActivityPresenter> {
  private static final InviteRecordsActivityPresenter_Factory INSTANCE = new InviteRecordsActivityPresenter_Factory();

  @Override
  public InviteRecordsActivityPresenter get() {
    return new InviteRecordsActivityPresenter();
  }

  public static InviteRecordsActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static InviteRecordsActivityPresenter newInstance() {
    return new InviteRecordsActivityPresenter();
  }
}
