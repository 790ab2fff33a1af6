/*
 * Gives a CourseDetailsFragment_select its presenter for Dagger. The provider passed in at
 * construction is kept, and each injectMembers call asks it for a presenter and hands the result
 * to MyFragment_MembersInjector.injectMPresenter along with the fragment.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_selectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsFragment_select_MembersInjector implements MembersInjector<CourseDetailsFragment_select> {
  private final Provider<CourseDetailsFragment_selectPresenter> mPresenterProvider;

  public CourseDetailsFragment_select_MembersInjector(
      Provider<CourseDetailsFragment_selectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsFragment_select> create(
      Provider<CourseDetailsFragment_selectPresenter> mPresenterProvider) {
    return new CourseDetailsFragment_select_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsFragment_select instance) {
    // The provider is asked again on every call, so sharing a presenter between fragments depends
    // on the provider's scope.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
