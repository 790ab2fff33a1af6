/*
 * Injects the presenter into a ModifyPhoneActivity. The stored provider is queried during each
 * injectMembers call, and its result is passed to MyActivity_MembersInjector.injectMPresenter. The
 * class holds no other state.
 */
package com.chen.heifeng.ewuyou.ui.setting.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.setting.presenter.ModifyPhoneActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPhoneActivity_MembersInjector
    implements MembersInjector<ModifyPhoneActivity> {
  private final Provider<ModifyPhoneActivityPresenter> mPresenterProvider;

  public ModifyPhoneActivity_MembersInjector(
      Provider<ModifyPhoneActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory, equivalent to the constructor.
   */
  public static MembersInjector<ModifyPhoneActivity> create(
      Provider<ModifyPhoneActivityPresenter> mPresenterProvider) {
    return new ModifyPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPhoneActivity instance) {
    // The presenter is resolved per injection rather than at construction, so it is obtained only
    // when an activity is actually injected.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
