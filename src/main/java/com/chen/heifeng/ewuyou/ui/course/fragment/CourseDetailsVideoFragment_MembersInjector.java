/*
 * Dagger members injector for CourseDetailsVideoFragment: it keeps a presenter provider and, on
 * each injectMembers call, takes one presenter from it and passes it with the fragment to
 * MyFragment_MembersInjector.injectMPresenter, which does the actual field assignment.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsVideoFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsVideoFragment_MembersInjector
    implements MembersInjector<CourseDetailsVideoFragment> {
  private final Provider<CourseDetailsVideoFragmentPresenter> mPresenterProvider;

  public CourseDetailsVideoFragment_MembersInjector(
      Provider<CourseDetailsVideoFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsVideoFragment> create(
      Provider<CourseDetailsVideoFragmentPresenter> mPresenterProvider) {
    return new CourseDetailsVideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsVideoFragment instance) {
    // get() runs once per injection, so whether two fragments share a presenter depends only on
    // how the provider is scoped.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
