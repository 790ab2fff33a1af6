/*
 * Dagger factory for CourseDetailsFragment_selectPresenter. The presenter has a no-argument
 * constructor, so one shared factory instance serves every create call, and both get and
 * newInstance return a new presenter each time.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CourseDetailsFragment_selectPresenter_Factory implements Factory<CourseDetailsFragment_selectPresenter> {
  private static final CourseDetailsFragment_selectPresenter_Factory INSTANCE = new CourseDetailsFragment_selectPresenter_Factory();

  @Override
  public CourseDetailsFragment_selectPresenter get() {
    return new CourseDetailsFragment_selectPresenter();
  }

  public static CourseDetailsFragment_selectPresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsFragment_selectPresenter newInstance() {
    return new CourseDetailsFragment_selectPresenter();
  }
}
