/*
 * Dagger Factory for AskPartnerStepFragment_02Presenter: one shared factory instance whose get,
 * like newInstance, builds a new presenter through its no-argument constructor on every call.
 */
package com.chen.heifeng.ewuyou.ui.mine.presenter;

import dagger.internal.Factory;

public final class AskPartnerStepFragment_02Presenter_Factory
    implements Factory<AskPartnerStepFragment_02Presenter> {
  private static final AskPartnerStepFragment_02Presenter_Factory INSTANCE = new AskPartnerStepFragment_02Presenter_Factory();

  @Override
  public AskPartnerStepFragment_02Presenter get() {
    return new AskPartnerStepFragment_02Presenter();
  }

  public static AskPartnerStepFragment_02Presenter_Factory create() {
    return INSTANCE;
  }

  public static AskPartnerStepFragment_02Presenter newInstance() {
    return new AskPartnerStepFragment_02Presenter();
  }
}
