/*
 * Dagger members injector for DownloadFragment: it holds a provider for the presenter and, on each
 * injectMembers call, takes a presenter from that provider and sets it through the base fragment's
 * injector. Whether that presenter is new or shared depends on how the provider is scoped.
 */
package com.chen.heifeng.ewuyou.ui.download.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.download.presenter.DownloadFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFragment_MembersInjector implements MembersInjector<DownloadFragment> {
  private final Provider<DownloadFragmentPresenter> mPresenterProvider;

  public DownloadFragment_MembersInjector(Provider<DownloadFragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the given provider; it does no injection itself.
   */
  public static MembersInjector<DownloadFragment> create(
      Provider<DownloadFragmentPresenter> mPresenterProvider) {
    return new DownloadFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadFragment instance) {
    // The presenter field sits on MyFragment, so setting it is delegated to that class's injector.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
