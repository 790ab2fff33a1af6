/*
 * Injects the presenter into AskPartnerActivity. When the activity's component calls
 * injectMembers, this class takes a presenter from the provider and passes it to MyActivity's
 * injector, which sets the inherited mPresenter field.
 */
package com.chen.heifeng.ewuyou.ui.mine.activity;

import com.chen.heifeng.ewuyou.common.MyActivity_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskPartnerActivity_MembersInjector implements MembersInjector<AskPartnerActivity> {
  private final Provider<AskPartnerActivityPresenter> mPresenterProvider;

  public AskPartnerActivity_MembersInjector(
      Provider<AskPartnerActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskPartnerActivity> create(
      Provider<AskPartnerActivityPresenter> mPresenterProvider) {
    return new AskPartnerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskPartnerActivity instance) {
    // The provider is asked again on every call, so whether the presenter is fresh or shared
    // depends on the provider's scope.
    MyActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
