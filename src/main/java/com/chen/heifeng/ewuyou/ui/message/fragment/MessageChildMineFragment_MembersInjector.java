/*
 * Puts a presenter into a mine-message fragment: the constructor, or create, keeps a provider, and
 * injectMembers takes a presenter from it and stores it through the base fragment's injection
 * helper.
 */
package com.chen.heifeng.ewuyou.ui.message.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.message.presenter.MessageChildMineFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageChildMineFragment_MembersInjector implements MembersInjector<MessageChildMineFragment> {
  private final Provider<MessageChildMineFragmentPresenter> mPresenterProvider;

  public MessageChildMineFragment_MembersInjector(
      Provider<MessageChildMineFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MessageChildMineFragment> create(
      Provider<MessageChildMineFragmentPresenter> mPresenterProvider) {
    return new MessageChildMineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MessageChildMineFragment instance) {
    // Calls get on each injection, so the provider's scope decides whether two fragments share one
    // presenter.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
