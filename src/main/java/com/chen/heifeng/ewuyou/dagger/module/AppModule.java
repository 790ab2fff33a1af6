/*
 * Dagger module that supplies the application instance passed to its constructor to the graph as
 * one singleton BaseApp binding.
 */
package com.chen.heifeng.ewuyou.dagger.module;

import com.chen.heifeng.ewuyou.common.BaseApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    public BaseApp application;

    public AppModule(BaseApp application) {
        this.application = application;
    }

    @Provides @Singleton BaseApp provideAppContext() {
        return this.application;
    }
}
