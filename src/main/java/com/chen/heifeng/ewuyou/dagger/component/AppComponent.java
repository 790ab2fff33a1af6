/*
 * Declares the application-wide, Singleton-scoped component built from AppModule, which exposes
 * the BaseApp instance through getContext.
 */
package com.chen.heifeng.ewuyou.dagger.component;

import com.chen.heifeng.ewuyou.common.BaseApp;
import com.chen.heifeng.ewuyou.dagger.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    BaseApp getContext();
}
