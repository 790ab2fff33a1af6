/*
 * Dagger factory for SearchCourseActivityPresenter: create returns one shared instance, and get
 * and newInstance each build a new presenter with its no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class SearchCourseActivityPresenter_Factory implements Factory<SearchCourseActivityPresenter> {
  private static final SearchCourseActivityPresenter_Factory INSTANCE = new SearchCourseActivityPresenter_Factory();

  @Override
  public SearchCourseActivityPresenter get() {
    return new SearchCourseActivityPresenter();
  }

  public static SearchCourseActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static SearchCourseActivityPresenter newInstance() {
    return new SearchCourseActivityPresenter();
  }
}
