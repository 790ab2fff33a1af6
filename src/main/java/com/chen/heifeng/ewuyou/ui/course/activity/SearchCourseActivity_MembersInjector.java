/*
 * Dagger members injector that gives a SearchCourseActivity its presenter, taken from the provider
 * passed to the constructor or to create().
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.SearchCourseActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCourseActivity_MembersInjector implements MembersInjector<SearchCourseActivity> {
  /**
   * get() is called on this provider once for every injectMembers call.
   */
  private final Provider<SearchCourseActivityPresenter> mPresenterProvider;

  public SearchCourseActivity_MembersInjector(
      Provider<SearchCourseActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchCourseActivity> create(
      Provider<SearchCourseActivityPresenter> mPresenterProvider) {
    return new SearchCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchCourseActivity instance) {
    // The presenter field is declared on MyActivity, so that class's injector helper sets it.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
