/*
 * Dagger members injector for the first partner step. It holds a presenter provider and, on each
 * injectMembers, hands an instance from it to the base fragment's injector, which writes it into
 * the mPresenter field.
 */
package com.chen.heifeng.ewuyou.ui.mine.fragment;

import com.chen.heifeng.ewuyou.common.MyFragment_MembersInjector;
import com.chen.heifeng.ewuyou.ui.mine.presenter.AskPartnerStepFragment_01Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskPartnerStepFragment_01_MembersInjector implements MembersInjector<AskPartnerStepFragment_01> {
  private final Provider<AskPartnerStepFragment_01Presenter> mPresenterProvider;

  public AskPartnerStepFragment_01_MembersInjector(
      Provider<AskPartnerStepFragment_01Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Returns a new injector on each call; an injector keeps no state besides the provider.
   */
  public static MembersInjector<AskPartnerStepFragment_01> create(
      Provider<AskPartnerStepFragment_01Presenter> mPresenterProvider) {
    return new AskPartnerStepFragment_01_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskPartnerStepFragment_01 instance) {
    // Each injection takes a fresh instance from the provider and assigns it as mPresenter;
    // initInject triggers this through the fragment component.
    MyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
