/*
 * Fills the activity's mPresenter field from a provider. injectMembers takes an instance from the
 * provider and passes it to MyActivity_MembersInjector.injectMPresenter. Until this runs,
 * mPresenter is unset, so initView and the click handlers rely on injection happening first.
 */
package com.chen.heifeng.ewuyou.ui.download.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.download.presenter.DownloadDetailsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadDetailsActivity_MembersInjector implements MembersInjector<DownloadDetailsActivity> {
  private final Provider<DownloadDetailsActivityPresenter> mPresenterProvider;

  public DownloadDetailsActivity_MembersInjector(
      Provider<DownloadDetailsActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadDetailsActivity> create(
      Provider<DownloadDetailsActivityPresenter> mPresenterProvider) {
    return new DownloadDetailsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadDetailsActivity instance) {
    // Whether get() returns a new or shared presenter depends on the provider's binding, not on
    // this class.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
