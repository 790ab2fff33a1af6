/*
 * Dagger factory for AskPartnerStepFragment_01Presenter. The presenter's constructor takes
 * nothing, so create always returns the same static factory, and each get or newInstance call
 * constructs a new presenter.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class AskPartnerStepFragment_01Presenter_Factory implements Factory<AskPartnerStepFragment_01Presenter> {
  private static final AskPartnerStepFragment_01Presenter_Factory INSTANCE = new AskPartnerStepFragment_01Presenter_Factory();

  @Override
  public AskPartnerStepFragment_01Presenter get() {
    return new AskPartnerStepFragment_01Presenter();
  }

  public static AskPartnerStepFragment_01Presenter_Factory create() {
    return INSTANCE;
  }

  public static AskPartnerStepFragment_01Presenter newInstance() {
    return new AskPartnerStepFragment_01Presenter();
  }
}
