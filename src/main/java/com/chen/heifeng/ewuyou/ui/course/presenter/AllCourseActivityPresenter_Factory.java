/*
 * Dagger factory for AllCourseActivityPresenter, whose constructor takes no arguments. create
 * returns one shared factory, while get and newInstance each build a new presenter on every call.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class AllCourseActivityPresenter_Factory implements Factory<AllCourseActivityPresenter> {
  private static final AllCourseActivityPresenter_Factory INSTANCE = new AllCourseActivityPresenter_Factory();

  @Override
  public AllCourseActivityPresenter get() {
    return new AllCourseActivityPresenter();
  }

  public static AllCourseActivityPresenter_Factory create() {
    return INSTANCE;
  }

  public static AllCourseActivityPresenter newInstance() {
    return new AllCourseActivityPresenter();
  }
}
