/*
 * Dagger factory that builds CloudAppFileControllerImpl from eleven injected dependencies. The
 * constructor and create only store the providers. Each get call asks every provider for a value,
 * in constructor-parameter order, and hands the values to newInstance, which calls the
 * controller's constructor. The scope and qualifier metadata annotations describe the binding to
 * Dagger. This class caches nothing itself, so any reuse of a single controller has to come from
 * how the component wraps this factory.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppRemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class CloudAppFileControllerImpl_Factory implements Factory<CloudAppFileControllerImpl> {
  // Providers are kept unresolved, so no dependency is created until get runs.
  private final Provider<Log> logProvider;

  private final Provider<VaultSyncManager> vaultSyncManagerProvider;

  private final Provider<SummaryQueryController> summaryQueryControllerProvider;

  private final Provider<FilesQueryController> filesQueryControllerProvider;

  private final Provider<PlaylistQueryController> playlistQueryControllerProvider;

  private final Provider<RepositoryQueryController> repositoryQueryControllerProvider;

  private final Provider<FileQueryWrapper> fileQueryWrapperProvider;

  private final Provider<CloudAppRemoteFileManager> remoteFileManagerProvider;

  private final Provider<LocalFileManager> localFileManagerProvider;

  private final Provider<QueryMapper> queryMapperProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public CloudAppFileControllerImpl_Factory(Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<SummaryQueryController> summaryQueryControllerProvider,
      Provider<FilesQueryController> filesQueryControllerProvider,
      Provider<PlaylistQueryController> playlistQueryControllerProvider,
      Provider<RepositoryQueryController> repositoryQueryControllerProvider,
      Provider<FileQueryWrapper> fileQueryWrapperProvider,
      Provider<CloudAppRemoteFileManager> remoteFileManagerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<QueryMapper> queryMapperProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
    // Storing is all the constructor does; a provider that is null only fails later, inside get.
    this.logProvider = logProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.summaryQueryControllerProvider = summaryQueryControllerProvider;
    this.filesQueryControllerProvider = filesQueryControllerProvider;
    this.playlistQueryControllerProvider = playlistQueryControllerProvider;
    this.repositoryQueryControllerProvider = repositoryQueryControllerProvider;
    this.fileQueryWrapperProvider = fileQueryWrapperProvider;
    this.remoteFileManagerProvider = remoteFileManagerProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.queryMapperProvider = queryMapperProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
  }

  @Override
  public CloudAppFileControllerImpl get() {
    return newInstance(logProvider.get(), vaultSyncManagerProvider.get(), summaryQueryControllerProvider.get(), filesQueryControllerProvider.get(), playlistQueryControllerProvider.get(), repositoryQueryControllerProvider.get(), fileQueryWrapperProvider.get(), remoteFileManagerProvider.get(), localFileManagerProvider.get(), queryMapperProvider.get(), clientSyncManagerFactoryProvider.get());
  }

  // Static equivalent of the constructor: it stores the providers without resolving any of them.
  public static CloudAppFileControllerImpl_Factory create(Provider<Log> logProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<SummaryQueryController> summaryQueryControllerProvider,
      Provider<FilesQueryController> filesQueryControllerProvider,
      Provider<PlaylistQueryController> playlistQueryControllerProvider,
      Provider<RepositoryQueryController> repositoryQueryControllerProvider,
      Provider<FileQueryWrapper> fileQueryWrapperProvider,
      Provider<CloudAppRemoteFileManager> remoteFileManagerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<QueryMapper> queryMapperProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider) {
    return new CloudAppFileControllerImpl_Factory(logProvider, vaultSyncManagerProvider, summaryQueryControllerProvider, filesQueryControllerProvider, playlistQueryControllerProvider, repositoryQueryControllerProvider, fileQueryWrapperProvider, remoteFileManagerProvider, localFileManagerProvider, queryMapperProvider, clientSyncManagerFactoryProvider);
  }

  // Passes already-resolved dependencies straight to the controller constructor in the same order.
  // Because get funnels through here, a change to the controller's constructor requires this
  // signature, the call in get, the fields and create to change together.
  public static CloudAppFileControllerImpl newInstance(Log log, VaultSyncManager vaultSyncManager,
      SummaryQueryController summaryQueryController, FilesQueryController filesQueryController,
      PlaylistQueryController playlistQueryController,
      RepositoryQueryController repositoryQueryController, FileQueryWrapper fileQueryWrapper,
      CloudAppRemoteFileManager remoteFileManager, LocalFileManager localFileManager,
      QueryMapper queryMapper, ClientSyncManagerFactory clientSyncManagerFactory) {
    return new CloudAppFileControllerImpl(log, vaultSyncManager, summaryQueryController, filesQueryController, playlistQueryController, repositoryQueryController, fileQueryWrapper, remoteFileManager, localFileManager, queryMapper, clientSyncManagerFactory);
  }
}
