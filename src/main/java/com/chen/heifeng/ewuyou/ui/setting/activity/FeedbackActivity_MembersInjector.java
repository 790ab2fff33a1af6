/*
 * Supplies a FeedbackActivity with its presenter. The provider given at construction is asked for
 * a presenter on each injectMembers call, and the result is handed to
 * MyActivity_MembersInjector.injectMPresenter.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.setting.presenter.FeedbackActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<FeedbackActivityPresenter> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<FeedbackActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that wraps the provider, equivalent to calling the constructor.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<FeedbackActivityPresenter> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The provider is queried afresh on each call, so whether the activity gets a new or a shared
    // presenter depends on how the provider is bound.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
