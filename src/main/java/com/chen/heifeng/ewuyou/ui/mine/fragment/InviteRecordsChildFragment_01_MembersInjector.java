/*
 * Injects the presenter into InviteRecordsChildFragment_01. It holds a presenter Provider, and
 * each injectMembers call, reached through the component inject in initInject, stores a presenter
 * from that provider in the fragment's inherited mPresenter field.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsChildFragmentPresenter_01;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteRecordsChildFragment_01_MembersInjector implements MembersInjector<InviteRecordsChildFragment_01> {
  /**
   * Each injection calls get() on this provider, so the presenter instance is whatever the
   * provider yields at that time.
   */
  private final Provider<InviteRecordsChildFragmentPresenter_01> mPresenterProvider;

  public InviteRecordsChildFragment_01_MembersInjector(
      Provider<InviteRecordsChildFragmentPresenter_01> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteRecordsChildFragment_01> create(
      Provider<InviteRecordsChildFragmentPresenter_01> mPresenterProvider) {
    return new InviteRecordsChildFragment_01_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteRecordsChildFragment_01 instance) {
    // mPresenter belongs to MyFragment, so the value is set through that class's injector helper
    // rather than directly.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
