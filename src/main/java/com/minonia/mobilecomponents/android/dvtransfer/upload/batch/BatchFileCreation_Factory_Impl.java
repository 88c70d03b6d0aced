/*
 * Adapts BatchFileCreation_Factory to the BatchFileCreation.Factory interface, so callers can
 * request a BatchFileCreation by passing only the delegate.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchFileCreation_Factory_Impl implements BatchFileCreation.Factory {
  private final BatchFileCreation_Factory delegateFactory;

  public BatchFileCreation_Factory_Impl(BatchFileCreation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BatchFileCreation create(BatchFileCreationDelegate storageDelegate) {
    return delegateFactory.get(storageDelegate);
  }

  public static Provider<BatchFileCreation.Factory> create(BatchFileCreation_Factory delegateFactory) {
    // Wraps a new adapter in InstanceFactory, whose provider returns that same adapter on every
    // get(). createFactoryProvider does the same but returns Dagger's own Provider type.
    return InstanceFactory.create(new BatchFileCreation_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BatchFileCreation.Factory> createFactoryProvider(
      BatchFileCreation_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileCreation_Factory_Impl(delegateFactory));
  }
}
