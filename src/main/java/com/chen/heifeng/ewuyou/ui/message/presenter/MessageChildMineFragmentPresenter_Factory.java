package com.chen.heifeng.ewuyou.ui.message.presenter;

import dagger.internal.Factory;

public final class MessageChildMineFragmentPresenter_Factory implements Factory<MessageChildMineFragmentPresenter> {
  /**
   * One shared factory is enough because the presenter takes no dependencies. get() still builds a
   * new presenter on every call.
   */
  private static final MessageChildMineFragmentPresenter_Factory INSTANCE = new MessageChildMineFragmentPresenter_Factory();

  @Override
  public MessageChildMineFragmentPresenter get() {
    return new MessageChildMineFragmentPresenter();
  }

  public static MessageChildMineFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MessageChildMineFragmentPresenter newInstance() {
    return new MessageChildMineFragmentPresenter();
  }
}
