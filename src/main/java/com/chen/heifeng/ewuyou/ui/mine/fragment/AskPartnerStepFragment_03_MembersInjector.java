/*
 * Injects the presenter into AskPartnerStepFragment_03. It holds a presenter Provider, and each
 * injectMembers call stores a presenter from that provider in the fragment's inherited mPresenter
 * field through MyFragment's injector helper.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_03Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskPartnerStepFragment_03_MembersInjector implements MembersInjector<AskPartnerStepFragment_03> {
  /**
   * Queried once for every injectMembers call, not once for the injector's lifetime.
   */
  private final Provider<AskPartnerStepFragment_03Presenter> mPresenterProvider;

  public AskPartnerStepFragment_03_MembersInjector(
      Provider<AskPartnerStepFragment_03Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskPartnerStepFragment_03> create(
      Provider<AskPartnerStepFragment_03Presenter> mPresenterProvider) {
    return new AskPartnerStepFragment_03_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskPartnerStepFragment_03 instance) {
    // The field is declared on MyFragment, so the assignment goes through that class's static
    // helper.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
