package com.chen.heifeng.ewuyou.ui.message.presenter;

import dagger.internal.Factory;

public final class MessageCenterActivityPresenter_Factory implements Factory<MessageCenterActivityPresenter> {
  /**
   * One shared factory is enough because the presenter takes no dependencies. get() still builds a
   * new presenter on every call.
   */
  private static final MessageCenterActivityPresenter_Factory INSTANCE = new MessageCenterActivityPresenter_Factory();

  @Override
  public MessageCenterActivityPresenter get() {
    return new MessageCenterActivityPresenter();
  }

  public static MessageCenterActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static MessageCenterActivityPresenter newInstance() {
    return new MessageCenterActivityPresenter();
  }
}
