/*
 * Dagger factory for CourseDetailsVideoFragmentPresenter. One shared instance is returned by
 * create, and get and newInstance each build a new presenter with the no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CourseDetailsVideoFragmentPresenter_Factory implements Factory<CourseDetailsVideoFragmentPresenter> {
  private static final CourseDetailsVideoFragmentPresenter_Factory INSTANCE = new CourseDetailsVideoFragmentPresenter_Factory();

  @Override
  public CourseDetailsVideoFragmentPresenter get() {
    return new CourseDetailsVideoFragmentPresenter();
  }

  public static CourseDetailsVideoFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsVideoFragmentPresenter newInstance() {
    return new CourseDetailsVideoFragmentPresenter();
  }
}
