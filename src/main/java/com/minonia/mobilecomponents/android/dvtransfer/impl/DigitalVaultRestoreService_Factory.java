/*
 * Builds DigitalVaultRestoreService objects for Dagger from six Providers. create only stores
 * them. Each get resolves five of them at that moment and passes them, together with the
 * DownloadQueue Provider itself, to newInstance, which calls the service constructor. Because the
 * queue arrives as a Provider, the service decides when, and how often, a DownloadQueue is
 * obtained. The other five dependencies are fixed when the service is built.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DigitalVaultRestoreService_Factory implements Factory<DigitalVaultRestoreService> {
  // Never resolved by this factory; get passes it through unchanged, so creating a restore service
  // does not touch the DownloadQueue binding.
  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider;

  private final Provider<Log> logProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  // Stores the six Providers and calls none of them, so no dependency is built until get runs.
  public DigitalVaultRestoreService_Factory(Provider<DownloadQueue> downloadQueueProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider, Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider) {
    this.downloadQueueProvider = downloadQueueProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.dvtRestoreObserverStoreProvider = dvtRestoreObserverStoreProvider;
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
  }

  @Override
  public DigitalVaultRestoreService get() {
    // Yields a new service on every call. The five resolved Providers are called in argument
    // order, and a failure in any of them aborts construction with nothing returned.
    return newInstance(downloadQueueProvider, coroutineContextProvider.get(), dvtRestoreObserverStoreProvider.get(), logProvider.get(), dvtConfigurableProvider.get(), folderItemTransferObserverStoreProvider.get());
  }

  public static DigitalVaultRestoreService_Factory create(
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<DVTRestoreObserverStore> dvtRestoreObserverStoreProvider, Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider) {
    return new DigitalVaultRestoreService_Factory(downloadQueueProvider, coroutineContextProvider, dvtRestoreObserverStoreProvider, logProvider, dvtConfigurableProvider, folderItemTransferObserverStoreProvider);
  }

  // Takes the queue as a Provider rather than a DownloadQueue, so direct callers must supply
  // something that produces queues on demand. The remaining arguments are ready values in the
  // service constructor's order, and every parameter type differs, so a swapped pair fails to
  // compile.
  public static DigitalVaultRestoreService newInstance(Provider<DownloadQueue> downloadQueueProvider,
      CoroutineContextProvider coroutineContext, DVTRestoreObserverStore dvtRestoreObserverStore,
      Log log, DvtConfigurable dvtConfigurable,
      FolderItemTransferObserverStore folderItemTransferObserverStore) {
    return new DigitalVaultRestoreService(downloadQueueProvider, coroutineContext, dvtRestoreObserverStore, log, dvtConfigurable, folderItemTransferObserverStore);
  }
}
