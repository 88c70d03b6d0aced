/*
 * Implements ServiceWorker.Factory by forwarding each create call, with its arguments unchanged
 * and in order, to the get method of a ServiceWorker_Factory. It also offers static helpers that
 * wrap one such instance in a provider.
 */
package com.bridato.syncdrive.android.model.util.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ServiceWorker_Factory_Impl implements ServiceWorker.Factory {
  private final ServiceWorker_Factory delegateFactory;

  public ServiceWorker_Factory_Impl(ServiceWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ServiceWorker create(BackUpHelper backUpHelper, boolean isManualOrRemoteStart,
      boolean isManualStart, boolean isRestoreLastFileInProgress, boolean isInSilentMode,
      boolean isInitialBackUp) {
    return delegateFactory.get(backUpHelper, isManualOrRemoteStart, isManualStart, isRestoreLastFileInProgress, isInSilentMode, isInitialBackUp);
  }

  /**
   * InstanceFactory hands out this same wrapper on every get; the two helpers differ only in the
   * provider type they return.
   */
  public static Provider<ServiceWorker.Factory> create(ServiceWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ServiceWorker_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ServiceWorker.Factory> createFactoryProvider(
      ServiceWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ServiceWorker_Factory_Impl(delegateFactory));
  }
}
