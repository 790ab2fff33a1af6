/*
 * Dagger factory for TodayKnowledgeActivityPresenter. Both get and newInstance build the presenter
 * with its no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.home.presenter;

import dagger.internal.Factory;

public final class TodayKnowledgeActivityPresenter_Factory implements Factory<TodayKnowledgeActivityPresenter> {
  /**
   * One shared instance is enough because the factory holds no state, and each get still returns a
   * new presenter.
   */
  private static final TodayKnowledgeActivityPresenter_Factory INSTANCE = new TodayKnowledgeActivityPresenter_Factory();

  @Override
  public TodayKnowledgeActivityPresenter get() {
    return new TodayKnowledgeActivityPresenter();
  }

  public static TodayKnowledgeActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static TodayKnowledgeActivityPresenter newInstance() {
    return new TodayKnowledgeActivityPresenter();
  }
}
