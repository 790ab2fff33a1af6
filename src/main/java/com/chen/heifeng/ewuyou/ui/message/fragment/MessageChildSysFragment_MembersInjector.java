/*
 * Gives a system-message fragment its presenter: the provider passed to the constructor or to
 * create is kept, and injectMembers pulls a presenter from it and hands it to the base fragment's
 * injection helper.
 */
package com.chen.heifeng.ewuyou.ui.message.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageChildSysFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageChildSysFragment_MembersInjector implements MembersInjector<MessageChildSysFragment> {
  private final Provider<MessageChildSysFragmentPresenter> mPresenterProvider;

  public MessageChildSysFragment_MembersInjector(
      Provider<MessageChildSysFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageChildSysFragment> create(
      Provider<MessageChildSysFragmentPresenter> mPresenterProvider) {
    return new MessageChildSysFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageChildSysFragment instance) {
    // A fresh get happens on every injection, so whether fragments share a presenter depends on
    // the provider.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
