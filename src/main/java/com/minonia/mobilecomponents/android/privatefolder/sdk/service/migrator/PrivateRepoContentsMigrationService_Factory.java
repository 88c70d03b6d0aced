/*
 * Builds PrivateRepoContentsMigrationService instances for Dagger from eight providers held in
 * final fields. get() resolves seven of them in parameter order. It passes them, together with the
 * unresolved database provider, to newInstance, which invokes the constructor. create and the
 * public constructor do the same wiring, so either can be used to obtain a factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.migrator;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;
import com.bridato.syncdrive.android.model.util.sync.dv.CloudAppVaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.privatefolder.CopyThenDeleteOperation;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateVaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateRepoContentsMigrationService_Factory implements Factory<PrivateRepoContentsMigrationService> {
  private final Provider<Log> logProvider;

  private final Provider<CloudAppVaultSyncManager> vaultSyncManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Unlike the other fields, this provider is never resolved here. It is passed through as it is,
   * so the service receives a Provider of PrivateVaultDatabase rather than a database instance.
   */
  private final Provider<PrivateVaultDatabase> privateVaultDatabaseProvider;

  private final Provider<CloudAppRepositoryManager> repositoryManagerProvider;

  private final Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Only stores each provider without calling it, so no dependency is created until get() runs.
   */
  public PrivateRepoContentsMigrationService_Factory(Provider<Log> logProvider,
      Provider<CloudAppVaultSyncManager> vaultSyncManagerProvider,
      Provider<Context> contextProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<CloudAppRepositoryManager> repositoryManagerProvider,
      Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.contextProvider = contextProvider;
    this.privateVaultDatabaseProvider = privateVaultDatabaseProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.copyThenDeleteOperationProvider = copyThenDeleteOperationProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  /**
   * Each call produces a new service and calls get() on seven providers, left to right: log, vault
   * sync manager, context, repository manager, copy-then-delete operation, API config manager and
   * coroutine context provider. The factory keeps no reference to the result.
   */
  @Override
  public PrivateRepoContentsMigrationService get() {
    // privateVaultDatabaseProvider goes in without get(), matching the Provider-typed parameter of
    // newInstance. Resolving it here would not fit that signature.
    return newInstance(logProvider.get(), vaultSyncManagerProvider.get(), contextProvider.get(), privateVaultDatabaseProvider, repositoryManagerProvider.get(), copyThenDeleteOperationProvider.get(), apiConfigManagerProvider.get(), contextPoolProvider.get());
  }

  public static PrivateRepoContentsMigrationService_Factory create(Provider<Log> logProvider,
      Provider<CloudAppVaultSyncManager> vaultSyncManagerProvider,
      Provider<Context> contextProvider,
      Provider<PrivateVaultDatabase> privateVaultDatabaseProvider,
      Provider<CloudAppRepositoryManager> repositoryManagerProvider,
      Provider<CopyThenDeleteOperation> copyThenDeleteOperationProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new PrivateRepoContentsMigrationService_Factory(logProvider, vaultSyncManagerProvider, contextProvider, privateVaultDatabaseProvider, repositoryManagerProvider, copyThenDeleteOperationProvider, apiConfigManagerProvider, contextPoolProvider);
  }

  /**
   * Takes already-resolved dependencies, except the database, which stays a Provider. It does
   * nothing beyond calling the constructor with the arguments in the same order. Because it is
   * static, it can build a service without any of the stored providers.
   */
  public static PrivateRepoContentsMigrationService newInstance(Log log,
      CloudAppVaultSyncManager vaultSyncManager, Context context,
      Provider<PrivateVaultDatabase> privateVaultDatabase,
      CloudAppRepositoryManager repositoryManager, CopyThenDeleteOperation copyThenDeleteOperation,
      CloudAppApiConfigManager apiConfigManager, CoroutineContextProvider contextPool) {
    return new PrivateRepoContentsMigrationService(log, vaultSyncManager, context, privateVaultDatabase, repositoryManager, copyThenDeleteOperation, apiConfigManager, contextPool);
  }
}
