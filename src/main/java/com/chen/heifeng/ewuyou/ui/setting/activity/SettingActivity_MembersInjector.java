/*
 * Delivers a presenter to a SettingActivity. injectMembers pulls one from the stored provider and
 * passes it to MyActivity_MembersInjector.injectMPresenter, so the activity must be injected
 * before it uses its presenter.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.setting.presenter.SettingActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingActivityPresenter> mPresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, equivalent to the constructor.
   */
  public static MembersInjector<SettingActivity> create(
      Provider<SettingActivityPresenter> mPresenterProvider) {
    return new SettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The provider is asked on every call, so each injected activity gets whatever the provider's
    // binding yields at that moment.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
