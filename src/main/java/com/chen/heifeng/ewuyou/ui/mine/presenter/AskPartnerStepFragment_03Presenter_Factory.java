/*
 * Dagger Factory for AskPartnerStepFragment_03Presenter: create hands out one shared factory,
 * while get and newInstance each return a fresh presenter built with the no-argument constructor.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class AskPartnerStepFragment_03Presenter_Factory
    implements Factory<AskPartnerStepFragment_03Presenter> {
  private static final AskPartnerStepFragment_03Presenter_Factory INSTANCE = new AskPartnerStepFragment_03Presenter_Factory();

  @Override
  public AskPartnerStepFragment_03Presenter get() {
    return new AskPartnerStepFragment_03Presenter();
  }

  public static AskPartnerStepFragment_03Presenter_Factory create() {
    return INSTANCE;
  }

  public static AskPartnerStepFragment_03Presenter newInstance() {
    return new AskPartnerStepFragment_03Presenter();
  }
}
