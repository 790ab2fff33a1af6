/*
 * Supplies the presenter to a MessageCenterActivity. Each injectMembers call takes one value from
 * the provider and hands it to the shared MyActivity injector, which writes the activity's
 * presenter field; whether that value is new or reused is up to the provider.
 */
package com.chen.heifeng.ewuyou.ui.message;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageCenterActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterActivity_MembersInjector implements MembersInjector<MessageCenterActivity> {
  private final Provider<MessageCenterActivityPresenter> mPresenterProvider;

  public MessageCenterActivity_MembersInjector(Provider<MessageCenterActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageCenterActivity> create(Provider<MessageCenterActivityPresenter> mPresenterProvider) {
    return new MessageCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageCenterActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
