/*
 * Fills the downloads activity's mPresenter field: injectMembers takes an instance from the
 * provider and hands it to MyActivity_MembersInjector.injectMPresenter. initView calls
 * mPresenter.initLayout, so this must have run before then.
 */
package com.chen.heifeng.ewuyou.ui.download.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.download.presenter.MyDownloadActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDownloadActivity_MembersInjector implements MembersInjector<MyDownloadActivity> {
  private final Provider<MyDownloadActivityPresenter> mPresenterProvider;

  public MyDownloadActivity_MembersInjector(
      Provider<MyDownloadActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyDownloadActivity> create(
      Provider<MyDownloadActivityPresenter> mPresenterProvider) {
    return new MyDownloadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyDownloadActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
