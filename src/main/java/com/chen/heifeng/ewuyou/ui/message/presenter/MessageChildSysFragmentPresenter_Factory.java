package com.chen.heifeng.ewuyou.ui.message.presenter;

import dagger.internal.Factory;

public final class MessageChildSysFragmentPresenter_Factory implements Factory<MessageChildSysFragmentPresenter> {
  /**
   * One shared factory is enough because the presenter takes no dependencies. get() still builds a
   * new presenter on every call.
   */
  private static final MessageChildSysFragmentPresenter_Factory INSTANCE = new MessageChildSysFragmentPresenter_Factory();

  @Override
  public MessageChildSysFragmentPresenter get() {
    return new MessageChildSysFragmentPresenter();
  }

  public static MessageChildSysFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MessageChildSysFragmentPresenter newInstance() {
    return new MessageChildSysFragmentPresenter();
  }
}
