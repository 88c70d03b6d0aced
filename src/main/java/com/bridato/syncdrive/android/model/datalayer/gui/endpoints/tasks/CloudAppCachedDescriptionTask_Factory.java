/*
 * Dagger factory for CloudAppCachedDescriptionTask, which takes a selection-handler provider in
 * addition to the three dependencies of the base task. create wraps the four providers, get draws
 * one value from each per call and hands them to newInstance, and newInstance calls the injecting
 * constructor in the same argument order.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.SelectionHandler;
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
public final class CloudAppCachedDescriptionTask_Factory implements Factory<CloudAppCachedDescriptionTask> {
  private final Provider<FileController> fileWorkerProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<SelectionHandler> selectionHandlerProvider;

  private final Provider<Log> logProvider;

  public CloudAppCachedDescriptionTask_Factory(Provider<FileController> fileWorkerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<SelectionHandler> selectionHandlerProvider, Provider<Log> logProvider) {
    this.fileWorkerProvider = fileWorkerProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.selectionHandlerProvider = selectionHandlerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public CloudAppCachedDescriptionTask get() {
    // Every call yields a new task with its own thread pool and sync-listener registration; the
    // provider values are passed in constructor order.
    return newInstance(fileWorkerProvider.get(), vaultSyncManagerProvider.get(), selectionHandlerProvider.get(), logProvider.get());
  }

  public static CloudAppCachedDescriptionTask_Factory create(
      Provider<FileController> fileWorkerProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<SelectionHandler> selectionHandlerProvider, Provider<Log> logProvider) {
    // Only stores the providers; nothing is read from them until get is called.
    return new CloudAppCachedDescriptionTask_Factory(fileWorkerProvider, vaultSyncManagerProvider, selectionHandlerProvider, logProvider);
  }

  public static CloudAppCachedDescriptionTask newInstance(FileController fileWorker,
      VaultSyncManager vaultSyncManager, SelectionHandler selectionHandler, Log log) {
    // Lets callers that already hold all four dependencies build the task without going through
    // the providers.
    return new CloudAppCachedDescriptionTask(fileWorker, vaultSyncManager, selectionHandler, log);
  }
}
