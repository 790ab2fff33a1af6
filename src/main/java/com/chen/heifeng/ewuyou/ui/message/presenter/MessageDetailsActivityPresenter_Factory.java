/*
 * Supplies MessageDetailsActivityPresenter to Dagger through one shared factory; get() and
 * newInstance() both call the no-argument constructor, so each call yields a separate presenter.
 */
package com.chen.heifeng.ewuyou.ui.message.presenter;

import dagger.internal.Factory;

public final class MessageDetailsActivityPresenter_Factory implements Factory<MessageDetailsActivityPresenter> {
  private static final MessageDetailsActivityPresenter_Factory INSTANCE = new MessageDetailsActivityPresenter_Factory();

  @Override
  public MessageDetailsActivityPresenter get() {
    return new MessageDetailsActivityPresenter();
  }

  public static MessageDetailsActivityPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds the presenter directly, without going through the factory instance.
   */
  public static MessageDetailsActivityPresenter newInstance() {
    return new MessageDetailsActivityPresenter();
  }
}
