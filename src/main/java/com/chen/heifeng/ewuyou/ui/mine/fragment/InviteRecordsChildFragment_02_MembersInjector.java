/*
 * Dagger injector that gives an InviteRecordsChildFragment_02 its presenter. It holds a provider,
 * and on each injectMembers call it fetches a presenter from that provider and passes it to
 * MyFragment_MembersInjector, which assigns the fragment's mPresenter field.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.InviteRecordsChildFragmentPresenter_02;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteRecordsChildFragment_02_MembersInjector implements MembersInjector<InviteRecordsChildFragment_02> {
  private final Provider<InviteRecordsChildFragmentPresenter_02> mPresenterProvider;

  public InviteRecordsChildFragment_02_MembersInjector(
      Provider<InviteRecordsChildFragmentPresenter_02> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InviteRecordsChildFragment_02> create(
      Provider<InviteRecordsChildFragmentPresenter_02> mPresenterProvider) {
    return new InviteRecordsChildFragment_02_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InviteRecordsChildFragment_02 instance) {
    // get is called on every injection, so whether two fragments share a presenter depends on the
    // provider supplied.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
