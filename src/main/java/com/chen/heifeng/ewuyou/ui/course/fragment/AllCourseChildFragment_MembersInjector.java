/*
 * Dagger member injector for AllCourseChildFragment: each injectMembers call takes a presenter
 * from the provider and passes it to MyFragment_MembersInjector.injectMPresenter with the
 * fragment.
 */
package com.chen.heifeng.ewuyou.ui.course.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.course.presenter.AllCourseChildFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllCourseChildFragment_MembersInjector implements MembersInjector<AllCourseChildFragment> {
  private final Provider<AllCourseChildFragmentPresenter> mPresenterProvider;

  public AllCourseChildFragment_MembersInjector(
      Provider<AllCourseChildFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AllCourseChildFragment> create(
      Provider<AllCourseChildFragmentPresenter> mPresenterProvider) {
    return new AllCourseChildFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AllCourseChildFragment instance) {
    // Provider.get runs once for each injection, so whether every fragment gets its own presenter
    // depends on how the provider is scoped.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
