/*
 * Dagger Factory for the course-details presenter. The single static instance holds no state, and
 * both get() and newInstance() return a fresh presenter on every call.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CourseDetailsActivityPresenter_Factory implements Factory<CourseDetailsActivityPresenter> {
  private static final CourseDetailsActivityPresenter_Factory INSTANCE = new CourseDetailsActivityPresenter_Factory();

  @Override
  public CourseDetailsActivityPresenter get() {
    return new CourseDetailsActivityPresenter();
  }

  public static CourseDetailsActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsActivityPresenter newInstance() {
    return new CourseDetailsActivityPresenter();
  }
}
