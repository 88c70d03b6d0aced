/*
 * Adapts BatchFileCreatorHandler_Factory to the BatchFileCreatorHandler.Factory interface, so
 * callers ask for a handler by passing only a FinalizationObserver and the delegate fills in the
 * injected dependencies.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BatchFileCreatorHandler_Factory_Impl implements BatchFileCreatorHandler.Factory {
  private final BatchFileCreatorHandler_Factory delegateFactory;

  public BatchFileCreatorHandler_Factory_Impl(BatchFileCreatorHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BatchFileCreatorHandler create(BatchFileCreatorHandler.FinalizationObserver finalizationObserver) {
    return delegateFactory.get(finalizationObserver);
  }

  // Both static methods wrap one new adapter in an InstanceFactory, which returns that same
  // adapter on every get; they differ only in whether the result is typed as a javax.inject
  // Provider or a dagger.internal Provider.
  public static Provider<BatchFileCreatorHandler.Factory> create(
      BatchFileCreatorHandler_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileCreatorHandler_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BatchFileCreatorHandler.Factory> createFactoryProvider(
      BatchFileCreatorHandler_Factory delegateFactory) {
    return InstanceFactory.create(new BatchFileCreatorHandler_Factory_Impl(delegateFactory));
  }
}
