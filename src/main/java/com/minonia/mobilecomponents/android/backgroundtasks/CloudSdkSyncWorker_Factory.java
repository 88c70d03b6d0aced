/*
 * Builds CloudSdkSyncWorker objects for Dagger from a log, a vault sync manager and a coroutine
 * context provider. All three are resolved inside get, in argument order, and handed straight to
 * the constructor. Nothing is cached, so every get call returns a new worker with whatever
 * instances the providers supply at that moment.
 */
package com.minonia.mobilecomponents.android.backgroundtasks;

import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkSyncWorker_Factory implements Factory<CloudSdkSyncWorker> {
  private final Provider<Log> logProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  /**
   * The field is named contextPoolProvider, and the value it yields is passed to the worker as
   * contextPool.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public CloudSdkSyncWorker_Factory(Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public CloudSdkSyncWorker get() {
    // If any provider throws, no worker is created, since all three values are needed before the
    // constructor runs.
    return newInstance(logProvider.get(), vaultSyncManagerProvider.get(), contextPoolProvider.get());
  }

  public static CloudSdkSyncWorker_Factory create(Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new CloudSdkSyncWorker_Factory(logProvider, vaultSyncManagerProvider, contextPoolProvider);
  }

  public static CloudSdkSyncWorker newInstance(Log log, VaultSyncManager vaultSyncManager,
      CoroutineContextProvider contextPool) {
    return new CloudSdkSyncWorker(log, vaultSyncManager, contextPool);
  }
}
