/*
 * Supplies the presenter to a MessageDetailsActivity. Each injectMembers call takes one value from
 * the provider and passes it to the shared MyActivity injector, which writes it into the
 * activity's presenter field; the provider alone decides whether that presenter is created anew or
 * shared.
 */
package com.chen.heifeng.ewuyou.ui.message;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageDetailsActivity_MembersInjector implements MembersInjector<MessageDetailsActivity> {
  private final Provider<MessageDetailsActivityPresenter> mPresenterProvider;

  public MessageDetailsActivity_MembersInjector(Provider<MessageDetailsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageDetailsActivity> create(Provider<MessageDetailsActivityPresenter> mPresenterProvider) {
    return new MessageDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageDetailsActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
