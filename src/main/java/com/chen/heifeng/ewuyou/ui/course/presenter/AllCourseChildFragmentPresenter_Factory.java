/*
 * Dagger factory for AllCourseChildFragmentPresenter, whose constructor takes no arguments. create
 * returns one shared factory, while get and newInstance each return a new presenter, so every list
 * page gets its own paging and sort state.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class AllCourseChildFragmentPresenter_Factory implements Factory<AllCourseChildFragmentPresenter> {
  private static final AllCourseChildFragmentPresenter_Factory INSTANCE = new AllCourseChildFragmentPresenter_Factory();

  @Override
  public AllCourseChildFragmentPresenter get() {
    return new AllCourseChildFragmentPresenter();
  }

  public static AllCourseChildFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static AllCourseChildFragmentPresenter newInstance() {
    return new AllCourseChildFragmentPresenter();
  }
}
