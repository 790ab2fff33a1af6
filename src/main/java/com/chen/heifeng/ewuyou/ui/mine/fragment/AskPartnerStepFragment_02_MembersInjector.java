/*
 * Injects the presenter into AskPartnerStepFragment_02. It holds a presenter Provider, and each
 * injectMembers call, reached through the component inject in initInject, stores a presenter from
 * that provider in the fragment's inherited mPresenter field.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_02Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskPartnerStepFragment_02_MembersInjector implements MembersInjector<AskPartnerStepFragment_02> {
  /**
   * get() is called once per injection, so each injection receives whatever instance the provider
   * yields at that moment.
   */
  private final Provider<AskPartnerStepFragment_02Presenter> mPresenterProvider;

  public AskPartnerStepFragment_02_MembersInjector(
      Provider<AskPartnerStepFragment_02Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskPartnerStepFragment_02> create(
      Provider<AskPartnerStepFragment_02Presenter> mPresenterProvider) {
    return new AskPartnerStepFragment_02_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskPartnerStepFragment_02 instance) {
    // mPresenter is declared in MyFragment, so the assignment goes through that class's injector
    // helper.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
