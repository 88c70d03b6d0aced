/*
 * Dagger factory for CancelAllUploadTask. Through create, the component supplies providers for the
 * backup service, the sync state and the coroutine context provider. Every get draws one value
 * from each and builds a new task through newInstance, which maps them onto the constructor's
 * dvService, syncState and contextPool parameters in that order.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata marks the binding as unscoped, so every request produces a separate
 * task object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelAllUploadTask_Factory implements Factory<CancelAllUploadTask> {
  private final Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public CancelAllUploadTask_Factory(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<SyncState> syncStateProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.syncStateProvider = syncStateProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public CancelAllUploadTask get() {
    // Because a task is built per call, each caller gets its own task, while the service and state
    // it wraps come from their providers.
    return newInstance(digitalVaultBackUpServiceProvider.get(), syncStateProvider.get(), contextPoolProvider.get());
  }

  public static CancelAllUploadTask_Factory create(
      Provider<DigitalVaultBackUpService> digitalVaultBackUpServiceProvider,
      Provider<SyncState> syncStateProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new CancelAllUploadTask_Factory(digitalVaultBackUpServiceProvider, syncStateProvider, contextPoolProvider);
  }

  public static CancelAllUploadTask newInstance(DigitalVaultBackUpService dvService,
      SyncState syncState, CoroutineContextProvider contextPool) {
    return new CancelAllUploadTask(dvService, syncState, contextPool);
  }
}
