/*
 * Dagger Factory for the h5 course presenter. create() hands out one shared, stateless factory,
 * and both get() and newInstance() construct a new presenter every time.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CourseDetailsFragment_h5Presenter_Factory implements Factory<CourseDetailsFragment_h5Presenter> {
  private static final CourseDetailsFragment_h5Presenter_Factory INSTANCE = new CourseDetailsFragment_h5Presenter_Factory();

  @Override
  public CourseDetailsFragment_h5Presenter get() {
    return new CourseDetailsFragment_h5Presenter();
  }

  public static CourseDetailsFragment_h5Presenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsFragment_h5Presenter newInstance() {
    return new CourseDetailsFragment_h5Presenter();
  }
}
