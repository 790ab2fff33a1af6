/*
 * Dagger Factory for the comment-details presenter. The shared factory instance is stateless, and
 * each get() or newInstance() call builds a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CommentDetailsActivityPresenter_Factory implements Factory<CommentDetailsActivityPresenter> {
  private static final CommentDetailsActivityPresenter_Factory INSTANCE = new CommentDetailsActivityPresenter_Factory();

  @Override
  public CommentDetailsActivityPresenter get() {
    return new CommentDetailsActivityPresenter();
  }

  public static CommentDetailsActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static CommentDetailsActivityPresenter newInstance() {
    return new CommentDetailsActivityPresenter();
  }
}
