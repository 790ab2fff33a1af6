/*
 * Dagger members injector for ModifyMineInfoActivity. It holds a presenter provider, and each
 * injectMembers call takes whatever the provider returns and passes it to
 * MyActivity_MembersInjector.injectMPresenter for that instance.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.ModifyMineInfoActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyMineInfoActivity_MembersInjector
    implements MembersInjector<ModifyMineInfoActivity> {
  private final Provider<ModifyMineInfoActivityPresenter> mPresenterProvider;

  public ModifyMineInfoActivity_MembersInjector(
      Provider<ModifyMineInfoActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor, wrapping the given provider.
   */
  public static MembersInjector<ModifyMineInfoActivity> create(
      Provider<ModifyMineInfoActivityPresenter> mPresenterProvider) {
    return new ModifyMineInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyMineInfoActivity instance) {
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
