/*
 * Constructs JobManager objects from nine injected providers and implements Dagger's no-argument
 * Factory interface. get resolves six dependencies immediately, including the configuration, the
 * coroutine context provider and the upload manager factory. It passes the DvApi,
 * FileCreateOperation and FolderItemTransferObserverStore providers unresolved, leaving the
 * JobManager to obtain them when it needs them. create only stores the providers and newInstance
 * only calls the constructor, so nothing here caches a JobManager despite the Singleton scope
 * metadata. The Named qualifier metadata records that at least one dependency is selected by a
 * name qualifier.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation;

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
    "rawtypes"
})
public final class JobManager_Factory implements Factory<JobManager> {
  private final Provider<Log> logProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<DvApi> dvApiProvider;

  private final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  // Despite its name, the JobManager receives the CoroutineContextProvider object resolved from
  // this provider, not the provider itself.
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<FileCreateOperation> fileCreateOperationProvider;

  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  public JobManager_Factory(Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider) {
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.dvApiProvider = dvApiProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.fileCreateOperationProvider = fileCreateOperationProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
  }

  // The argument order must match newInstance: positions three, seven and eight are Provider
  // objects and the rest are resolved values. Swapping a resolved value for its provider, or the
  // reverse, breaks compilation against the JobManager constructor.
  @Override
  public JobManager get() {
    return newInstance(logProvider.get(), dvtConfigurableProvider.get(), dvApiProvider, remoteFileRequestBuilderProvider.get(), clientSyncManagerFactoryProvider.get(), contextPoolProvider.get(), fileCreateOperationProvider, folderItemTransferObserverStoreProvider, uploadManagerFactoryProvider.get());
  }

  // Only stores the providers; none of them is called here, so creating the factory constructs no
  // dependencies.
  public static JobManager_Factory create(Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvApi> dvApiProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider) {
    return new JobManager_Factory(logProvider, dvtConfigurableProvider, dvApiProvider, remoteFileRequestBuilderProvider, clientSyncManagerFactoryProvider, contextPoolProvider, fileCreateOperationProvider, folderItemTransferObserverStoreProvider, uploadManagerFactoryProvider);
  }

  // Here contextPoolProvider is an already resolved CoroutineContextProvider, whereas dvApi,
  // fileCreateOperationProvider and folderItemTransferObserverStoreProvider remain javax.inject
  // providers; callers using this method directly must supply the same mix.
  public static JobManager newInstance(Log log, DvtConfigurable dvtConfigurable,
      Provider<DvApi> dvApi, RemoteFileRequestBuilder remoteFileRequestBuilder,
      ClientSyncManagerFactory clientSyncManagerFactory,
      CoroutineContextProvider contextPoolProvider,
      Provider<FileCreateOperation> fileCreateOperationProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      UploadManagerFactory uploadManagerFactory) {
    return new JobManager(log, dvtConfigurable, dvApi, remoteFileRequestBuilder, clientSyncManagerFactory, contextPoolProvider, fileCreateOperationProvider, folderItemTransferObserverStoreProvider, uploadManagerFactory);
  }
}
