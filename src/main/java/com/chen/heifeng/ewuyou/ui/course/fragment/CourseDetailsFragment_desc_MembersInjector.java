/*
 * Dagger members injector for the description fragment: injectMembers fetches a presenter from the
 * provider and hands it to MyFragment_MembersInjector.injectMPresenter to store on the fragment.
 * Each injection asks the provider again, so sharing depends on how it is scoped.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.CourseDetailsFragment_descPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseDetailsFragment_desc_MembersInjector implements MembersInjector<CourseDetailsFragment_desc> {
  private final Provider<CourseDetailsFragment_descPresenter> mPresenterProvider;

  public CourseDetailsFragment_desc_MembersInjector(
      Provider<CourseDetailsFragment_descPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CourseDetailsFragment_desc> create(
      Provider<CourseDetailsFragment_descPresenter> mPresenterProvider) {
    return new CourseDetailsFragment_desc_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CourseDetailsFragment_desc instance) {
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
