/*
 * Dagger Factory for the audio-fragment presenter. Because the presenter has no dependencies, one
 * shared factory instance suffices, and get() and newInstance() each construct a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.course.presenter;

import dagger.internal.Factory;

public final class CourseDetailsAudioFragmentPresenter_Factory implements Factory<CourseDetailsAudioFragmentPresenter> {
  private static final CourseDetailsAudioFragmentPresenter_Factory INSTANCE = new CourseDetailsAudioFragmentPresenter_Factory();

  @Override
  public CourseDetailsAudioFragmentPresenter get() {
    return new CourseDetailsAudioFragmentPresenter();
  }

  public static CourseDetailsAudioFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static CourseDetailsAudioFragmentPresenter newInstance() {
    return new CourseDetailsAudioFragmentPresenter();
  }
}
