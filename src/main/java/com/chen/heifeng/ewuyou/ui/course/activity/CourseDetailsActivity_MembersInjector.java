/*
 * Gives a CourseDetailsActivity its presenter. create wraps a presenter Provider, and
 * injectMembers takes one presenter from it on each call and assigns it through MyActivity's
 * injector, which holds the presenter field.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsActivity_MembersInjector implements MembersInjector<CourseDetailsActivity> {
  private final Provider<CourseDetailsActivityPresenter> mPresenterProvider;

  public CourseDetailsActivity_MembersInjector(
      Provider<CourseDetailsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsActivity> create(
      Provider<CourseDetailsActivityPresenter> mPresenterProvider) {
    return new CourseDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsActivity instance) {
    // The provider is queried on each call, so injecting the same activity twice asks for a
    // presenter twice.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
