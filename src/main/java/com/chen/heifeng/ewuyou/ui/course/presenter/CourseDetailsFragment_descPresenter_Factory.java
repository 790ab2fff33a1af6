/*
 * Dagger Factory for the course description presenter. One stateless shared instance is returned
 * by create(), while get() and newInstance() build a separate presenter on every call.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CourseDetailsFragment_descPresenter_Factory implements Factory<CourseDetailsFragment_descPresenter> {
  private static final CourseDetailsFragment_descPresenter_Factory INSTANCE = new CourseDetailsFragment_descPresenter_Factory();

  @Override
  public CourseDetailsFragment_descPresenter get() {
    return new CourseDetailsFragment_descPresenter();
  }

  public static CourseDetailsFragment_descPresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsFragment_descPresenter newInstance() {
    return new CourseDetailsFragment_descPresenter();
  }
}
