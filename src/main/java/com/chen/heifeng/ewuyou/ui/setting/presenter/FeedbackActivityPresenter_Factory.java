/*
 * Dagger factory for the feedback presenter. create hands back one shared factory instance, while
 * get and newInstance each build a new presenter through its no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.setting.presenter;

import dagger.internal.Factory;

public final class FeedbackActivityPresenter_Factory implements Factory<FeedbackActivityPresenter> {
  private static final FeedbackActivityPresenter_Factory INSTANCE = new FeedbackActivityPresenter_Factory();

  @Override
  public FeedbackActivityPresenter get() {
    return new FeedbackActivityPresenter();
  }

  public static FeedbackActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static FeedbackActivityPresenter newInstance() {
    return new FeedbackActivityPresenter();
  }
}
