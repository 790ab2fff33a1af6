/*
 * Gives a CourseDetailsFragment_h5 its presenter for Dagger. The provider passed in at
 * construction is kept, and each injectMembers call asks it for a presenter and hands the result
 * to MyFragment_MembersInjector.injectMPresenter together with the fragment.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_h5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsFragment_h5_MembersInjector implements MembersInjector<CourseDetailsFragment_h5> {
  private final Provider<CourseDetailsFragment_h5Presenter> mPresenterProvider;

  public CourseDetailsFragment_h5_MembersInjector(
      Provider<CourseDetailsFragment_h5Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsFragment_h5> create(
      Provider<CourseDetailsFragment_h5Presenter> mPresenterProvider) {
    return new CourseDetailsFragment_h5_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsFragment_h5 instance) {
    // The provider is asked again on every call, so whether fragments share one presenter depends
    // on the provider's scope.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
