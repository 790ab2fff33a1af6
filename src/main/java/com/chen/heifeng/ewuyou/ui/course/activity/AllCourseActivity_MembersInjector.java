/*
 * Gives an AllCourseActivity its presenter. create wraps a presenter Provider, and injectMembers
 * takes one presenter from it and assigns it through MyActivity's injector, since the presenter
 * field is inherited from that base class.
 */
package com.chen.heifeng.ewuyou.ui.course.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.AllCourseActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCourseActivity_MembersInjector implements MembersInjector<AllCourseActivity> {
  private final Provider<AllCourseActivityPresenter> mPresenterProvider;

  public AllCourseActivity_MembersInjector(Provider<AllCourseActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllCourseActivity> create(
      Provider<AllCourseActivityPresenter> mPresenterProvider) {
    return new AllCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllCourseActivity instance) {
    // A presenter is requested from the provider on every injection call.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
