/*
 * Injects the presenter into InviteRecordsActivity. injectMembers takes a presenter from the
 * provider and passes it to MyActivity's injector, which sets the inherited mPresenter field.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteRecordsActivity_MembersInjector implements MembersInjector<InviteRecordsActivity> {
  private final Provider<InviteRecordsActivityPresenter> mPresenterProvider;

  public InviteRecordsActivity_MembersInjector(
      Provider<InviteRecordsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteRecordsActivity> create(
      Provider<InviteRecordsActivityPresenter> mPresenterProvider) {
    return new InviteRecordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteRecordsActivity instance) {
    // A new provider lookup on every injection; the provider's scope decides whether instances are
    // shared.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
