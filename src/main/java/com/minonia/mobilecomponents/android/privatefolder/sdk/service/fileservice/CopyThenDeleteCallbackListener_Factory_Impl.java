/*
 * Implements CopyThenDeleteCallbackListener.Factory by forwarding every create call to a
 * CopyThenDeleteCallbackListener_Factory. Both static methods wrap a new Impl in an
 * InstanceFactory, so the provider they return always yields that same Impl object.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@DaggerGenerated
public final class CopyThenDeleteCallbackListener_Factory_Impl implements CopyThenDeleteCallbackListener.Factory {
  /**
   * The only state here; every create call goes through this one delegate.
   */
  private final CopyThenDeleteCallbackListener_Factory delegateFactory;

  public CopyThenDeleteCallbackListener_Factory_Impl(
      CopyThenDeleteCallbackListener_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Passes onResult and refresher through unchanged to the delegate's get, which attaches the
   * injected dependencies.
   */
  @Override
  public CopyThenDeleteCallbackListener create(Function1<? super Result<Unit>, Unit> onResult,
      Runnable refresher) {
    return delegateFactory.get(onResult, refresher);
  }

  public static Provider<CopyThenDeleteCallbackListener.Factory> create(
      CopyThenDeleteCallbackListener_Factory delegateFactory) {
    return InstanceFactory.create(new CopyThenDeleteCallbackListener_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as create but returns Dagger's own Provider type; each call makes a separate
   * Impl around the given delegate.
   */
  public static dagger.internal.Provider<CopyThenDeleteCallbackListener.Factory> createFactoryProvider(
      CopyThenDeleteCallbackListener_Factory delegateFactory) {
    return InstanceFactory.create(new CopyThenDeleteCallbackListener_Factory_Impl(delegateFactory));
  }
}
