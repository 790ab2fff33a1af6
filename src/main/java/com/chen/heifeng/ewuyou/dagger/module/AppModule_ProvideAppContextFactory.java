/*
 * Dagger factory for AppModule's BaseApp binding: get() and the static provideAppContext both call
 * the module's provider method, and a null result throws a NullPointerException with a fixed
 * message.
 */
package com.chen.heifeng.ewuyou.dagger.module;

import com.chen.heifeng.ewuyou.common.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppContextFactory implements Factory<BaseApp> {
  private final AppModule module;

  public AppModule_ProvideAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApp get() {
    return provideAppContext(module);
  }

  /**
   * Builds a new factory on each call; nothing is cached here.
   */
  public static AppModule_ProvideAppContextFactory create(AppModule module) {
    return new AppModule_ProvideAppContextFactory(module);
  }

  public static BaseApp provideAppContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
