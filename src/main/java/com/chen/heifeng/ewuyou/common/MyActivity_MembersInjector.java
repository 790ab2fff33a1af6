/*
 * Dagger injector that sets a MyActivity's presenter field. injectMembers pulls one presenter from
 * the provider and hands it to the static injectMPresenter, which only writes the field.
 */
package com.chen.heifeng.ewuyou.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the @Inject mPresenter field that MyActivity declares. The per-screen injectors and
 * DaggerActivityComponent call injectMPresenter directly.
 */
public final class MyActivity_MembersInjector<P extends BasePresenter> implements MembersInjector<MyActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public MyActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter> MembersInjector<MyActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new MyActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyActivity<P> instance) {
    // get() runs once per injection, so whether activities share a presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends BasePresenter> void injectMPresenter(MyActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
