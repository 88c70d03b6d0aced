/*
 * Dagger factory that builds a CachedDescriptionTask from three providers. create wraps the
 * providers in a factory, get pulls one value from each provider per call and passes them to
 * newInstance, and newInstance calls the injecting constructor directly, so callers that already
 * hold the dependencies can skip the providers.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CachedDescriptionTask_Factory implements Factory<CachedDescriptionTask> {
  private final Provider<FileController> fileWorkerProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<Log> logProvider;

  public CachedDescriptionTask_Factory(Provider<FileController> fileWorkerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Log> logProvider) {
    this.fileWorkerProvider = fileWorkerProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public CachedDescriptionTask get() {
    // Each get call builds a new task, which registers itself as a sync listener and starts its
    // own thread pool.
    return newInstance(fileWorkerProvider.get(), vaultSyncManagerProvider.get(), logProvider.get());
  }

  public static CachedDescriptionTask_Factory create(
      Provider<FileController> fileWorkerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider, Provider<Log> logProvider) {
    return new CachedDescriptionTask_Factory(fileWorkerProvider, vaultSyncManagerProvider, logProvider);
  }

  public static CachedDescriptionTask newInstance(FileController fileWorker,
      VaultSyncManager vaultSyncManager, Log log) {
    return new CachedDescriptionTask(fileWorker, vaultSyncManager, log);
  }
}
