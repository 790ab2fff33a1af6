/*
 * Injects the presenter into InviteRewardActivity. injectMembers takes a presenter from the
 * provider and passes it to MyActivity's injector, which sets the inherited mPresenter field used
 * by every screen action.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRewardActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteRewardActivity_MembersInjector implements MembersInjector<InviteRewardActivity> {
  private final Provider<InviteRewardActivityPresenter> mPresenterProvider;

  public InviteRewardActivity_MembersInjector(
      Provider<InviteRewardActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteRewardActivity> create(
      Provider<InviteRewardActivityPresenter> mPresenterProvider) {
    return new InviteRewardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteRewardActivity instance) {
    // The provider is asked on every call, so sharing depends on how the provider is scoped.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
