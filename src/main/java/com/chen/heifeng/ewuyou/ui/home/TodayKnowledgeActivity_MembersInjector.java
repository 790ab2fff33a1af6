/*
 * Dagger members injector for TodayKnowledgeActivity: injectMembers obtains a presenter from the
 * stored provider and passes it to the base activity's injector, which assigns mPresenter on the
 * instance being injected.
 */
package com.chen.heifeng.ewuyou.ui.home;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.home.presenter.TodayKnowledgeActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayKnowledgeActivity_MembersInjector implements MembersInjector<TodayKnowledgeActivity> {
  private final Provider<TodayKnowledgeActivityPresenter> mPresenterProvider;

  public TodayKnowledgeActivity_MembersInjector(
      Provider<TodayKnowledgeActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TodayKnowledgeActivity> create(
      Provider<TodayKnowledgeActivityPresenter> mPresenterProvider) {
    return new TodayKnowledgeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TodayKnowledgeActivity instance) {
    // The provider is queried on every injection, so its scope decides whether injected activities
    // share a presenter.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
