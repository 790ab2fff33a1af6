/*
 * Dagger members injector: injectMembers takes a presenter from the provider and stores it on the
 * fragment through MyFragment_MembersInjector.injectMPresenter. Each call asks the provider again,
 * so whether instances are shared depends on how the provider is scoped.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsAudioFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsAudioFragment_MembersInjector implements MembersInjector<CourseDetailsAudioFragment> {
  private final Provider<CourseDetailsAudioFragmentPresenter> mPresenterProvider;

  public CourseDetailsAudioFragment_MembersInjector(
      Provider<CourseDetailsAudioFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsAudioFragment> create(
      Provider<CourseDetailsAudioFragmentPresenter> mPresenterProvider) {
    return new CourseDetailsAudioFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsAudioFragment instance) {
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
