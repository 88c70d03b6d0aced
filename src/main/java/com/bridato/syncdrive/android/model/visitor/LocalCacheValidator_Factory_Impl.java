/*
 * Implements LocalCacheValidator.Factory by forwarding each create call to the delegate's get. Its
 * static methods wrap a new implementation in InstanceFactory, which returns that same object on
 * every request.
 */
package com.bridato.syncdrive.android.model.visitor;

import com.bridato.syncdrive.android.model.visitor.LocalCacheValidator.LocalCacheValidatorListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocalCacheValidator_Factory_Impl implements LocalCacheValidator.Factory {
  private final LocalCacheValidator_Factory delegateFactory;

  public LocalCacheValidator_Factory_Impl(LocalCacheValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LocalCacheValidator create(LocalCacheValidatorListener listener, int id) {
    // The listener and id pass through unchanged; the delegate supplies the seven injected
    // dependencies.
    return delegateFactory.get(listener, id);
  }

  public static Provider<LocalCacheValidator.Factory> create(
      LocalCacheValidator_Factory delegateFactory) {
    return InstanceFactory.create(new LocalCacheValidator_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create above except for the Provider type it returns.
   */
  public static dagger.internal.Provider<LocalCacheValidator.Factory> createFactoryProvider(
      LocalCacheValidator_Factory delegateFactory) {
    return InstanceFactory.create(new LocalCacheValidator_Factory_Impl(delegateFactory));
  }
}
