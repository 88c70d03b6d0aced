/*
 * Builds ClientSyncManager objects that need two values known only at call time, a vault root
 * folder and a RequestSyncType, plus eleven injected dependencies. The instance holds one provider
 * per dependency. get resolves each provider and hands everything to newInstance, which calls the
 * ClientSyncManager constructor. The class does not implement Dagger's Factory because get takes
 * arguments. ClientSyncManagerFactory_Impl wraps it so that callers pass those two values through
 * its create method.
 */
package com.minonia.mobilecomponents.android.clientsync.managers;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriter;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncGroupedFolderItemSourceFactory;
import com.minonia.mobilecomponents.android.dvapi.apis.DvService;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncManager_Factory {
  // Supplies the CoroutineContextProvider that the manager receives as its contextPool argument.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider;

  private final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider;

  // Supplies a StartSyncAdapter, which the manager receives as its syncAdapterService argument.
  private final Provider<StartSyncAdapter> syncAdapterServiceProvider;

  private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

  private final Provider<IntentFilterFactory> intentFilterFactoryProvider;

  // Supplies a RepositoryWriter.Factory, not a writer, so the manager gets the factory and builds
  // any writers itself.
  private final Provider<RepositoryWriter.Factory> repositoryWriterFactoryProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<Log> logProvider;

  // Supplies the ClientSyncGroupedFolderItemSourceFactory, passed through unchanged as the
  // manager's second-to-last constructor argument.
  private final Provider<ClientSyncGroupedFolderItemSourceFactory> clientSyncGroupedFolderItemSourceFactoryProvider;

  private final Provider<DvService> dvServiceProvider;

  // Only stores the providers; none of them is called until get runs.
  public ClientSyncManager_Factory(Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider,
      Provider<StartSyncAdapter> syncAdapterServiceProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<RepositoryWriter.Factory> repositoryWriterFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider, Provider<Log> logProvider,
      Provider<ClientSyncGroupedFolderItemSourceFactory> clientSyncGroupedFolderItemSourceFactoryProvider,
      Provider<DvService> dvServiceProvider) {
    this.contextPoolProvider = contextPoolProvider;
    this.clientSyncVaultCacheProvider = clientSyncVaultCacheProvider;
    this.deleteFilesMetaFromVaultCacheTaskProvider = deleteFilesMetaFromVaultCacheTaskProvider;
    this.syncAdapterServiceProvider = syncAdapterServiceProvider;
    this.syncAdapterHelperProvider = syncAdapterHelperProvider;
    this.intentFilterFactoryProvider = intentFilterFactoryProvider;
    this.repositoryWriterFactoryProvider = repositoryWriterFactoryProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.logProvider = logProvider;
    this.clientSyncGroupedFolderItemSourceFactoryProvider = clientSyncGroupedFolderItemSourceFactoryProvider;
    this.dvServiceProvider = dvServiceProvider;
  }

  // Static entry point that returns a new factory over the given providers and does no other work.
  public static ClientSyncManager_Factory create(
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider,
      Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaFromVaultCacheTaskProvider,
      Provider<StartSyncAdapter> syncAdapterServiceProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider,
      Provider<IntentFilterFactory> intentFilterFactoryProvider,
      Provider<RepositoryWriter.Factory> repositoryWriterFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider, Provider<Log> logProvider,
      Provider<ClientSyncGroupedFolderItemSourceFactory> clientSyncGroupedFolderItemSourceFactoryProvider,
      Provider<DvService> dvServiceProvider) {
    return new ClientSyncManager_Factory(contextPoolProvider, clientSyncVaultCacheProvider, deleteFilesMetaFromVaultCacheTaskProvider, syncAdapterServiceProvider, syncAdapterHelperProvider, intentFilterFactoryProvider, repositoryWriterFactoryProvider, clientSyncConfigurableProvider, logProvider, clientSyncGroupedFolderItemSourceFactoryProvider, dvServiceProvider);
  }

  // Argument order mirrors the ClientSyncManager constructor: the two call-time values come first,
  // then the eleven dependencies in the order the fields are declared.
  public static ClientSyncManager newInstance(String vaultRootFolder,
      RequestSyncType requestSyncType, CoroutineContextProvider contextPool,
      ClientSyncVaultCache clientSyncVaultCache,
      DeleteFilesMetaFromVaultCacheTask deleteFilesMetaFromVaultCacheTask,
      StartSyncAdapter syncAdapterService, SyncAdapterHelper syncAdapterHelper,
      IntentFilterFactory intentFilterFactory,
      RepositoryWriter.Factory repositoryWriterFactory,
      ClientSyncConfigurable clientSyncConfigurable, Log log,
      ClientSyncGroupedFolderItemSourceFactory clientSyncGroupedFolderItemSourceFactory,
      DvService dvService) {
    return new ClientSyncManager(vaultRootFolder, requestSyncType, contextPool, clientSyncVaultCache, deleteFilesMetaFromVaultCacheTask, syncAdapterService, syncAdapterHelper, intentFilterFactory, repositoryWriterFactory, clientSyncConfigurable, log, clientSyncGroupedFolderItemSourceFactory, dvService);
  }

  // Every call asks all eleven providers again, so two managers share a dependency only when its
  // provider returns the same object. vaultRootFolder and requestSyncType are passed through as
  // given, so a null value reaches the constructor as null.
  public ClientSyncManager get(String vaultRootFolder, RequestSyncType requestSyncType) {
    return newInstance(vaultRootFolder, requestSyncType, contextPoolProvider.get(), clientSyncVaultCacheProvider.get(), deleteFilesMetaFromVaultCacheTaskProvider.get(), syncAdapterServiceProvider.get(), syncAdapterHelperProvider.get(), intentFilterFactoryProvider.get(), repositoryWriterFactoryProvider.get(), clientSyncConfigurableProvider.get(), logProvider.get(), clientSyncGroupedFolderItemSourceFactoryProvider.get(), dvServiceProvider.get());
  }
}
