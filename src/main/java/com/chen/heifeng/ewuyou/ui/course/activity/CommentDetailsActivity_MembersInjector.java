/*
 * Gives a CommentDetailsActivity its presenter. create wraps a presenter Provider, and each
 * injectMembers call takes one presenter from it and assigns it through MyActivity's injector,
 * where the presenter field is declared.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CommentDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailsActivity_MembersInjector implements MembersInjector<CommentDetailsActivity> {
  private final Provider<CommentDetailsActivityPresenter> mPresenterProvider;

  public CommentDetailsActivity_MembersInjector(
      Provider<CommentDetailsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentDetailsActivity> create(
      Provider<CommentDetailsActivityPresenter> mPresenterProvider) {
    return new CommentDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CommentDetailsActivity instance) {
    // Without this call the presenter stays unset, and initData's call to initReplyLayout would
    // have nothing to run on.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
