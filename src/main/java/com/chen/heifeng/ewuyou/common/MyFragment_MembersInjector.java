/*
 * Dagger injector that sets a MyFragment's presenter field. injectMembers takes one presenter from
 * the provider per call and passes it to the static injectMPresenter, which only writes the field.
 */
package com.chen.heifeng.ewuyou.common;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the @Inject mPresenter field that MyFragment declares. The per-screen injectors and
 * DaggerFragmentComponent call injectMPresenter directly.
 */
public final class MyFragment_MembersInjector<P extends BasePresenter, A extends MyActivity> implements MembersInjector<MyFragment<P, A>> {
  private final Provider<P> mPresenterProvider;

  public MyFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends BasePresenter, A extends MyActivity> MembersInjector<MyFragment<P, A>> create(
      Provider<P> mPresenterProvider) {
    return new MyFragment_MembersInjector<P, A>(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyFragment<P, A> instance) {
    // Each injection calls get() once, so presenter sharing follows the provider's scoping.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * A plays no part in the write; it only keeps the signature matching MyFragment<P, A>.
   */
  public static <P extends BasePresenter, A extends MyActivity> void injectMPresenter(MyFragment<P, A> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
