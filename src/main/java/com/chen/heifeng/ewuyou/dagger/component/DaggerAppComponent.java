/*
 * Implements AppComponent. Its Builder requires a non-null AppModule, and the constructor wraps
 * the module's BaseApp factory in DoubleCheck. As a result, getContext returns the same BaseApp
 * object on every call to one component instance.
 */
package com.chen.heifeng.ewuyou.dagger.component;

import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.dagger.module.AppModule;
import com.chen.heifeng.ewuyou.dagger.module.AppModule_ProvideAppContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<BaseApp> provideAppContextProvider;

  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppModule appModuleParam) {

    // Memoizes the module's result, so the first get asks AppModule and later calls reuse that
    // object.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModuleParam));
      }

  @Override
  public BaseApp getContext() {

    return provideAppContextProvider.get();
     }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set. A null argument was already
      // rejected by the setter.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }
}
