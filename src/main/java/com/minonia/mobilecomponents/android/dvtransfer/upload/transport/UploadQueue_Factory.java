/*
 * Builds UploadQueue objects from twenty-seven injected providers. These cover Android system
 * services, network, telephony and battery listeners, storage and observer stores, and several
 * helper factories. The constructor and create() only store the providers, so nothing is resolved
 * until get() runs. get() then resolves the providers in parameter order and hands the values to
 * newInstance(), which calls the UploadQueue constructor with the same argument order. The
 * folder-item transfer observer store is passed on as a provider rather than as a resolved value,
 * so the queue decides when to fetch it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.FolderItemPostUploadProcessor;
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadErrorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * <p>Auto-generated factory for {@link UploadQueue}.</p>
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class UploadQueue_Factory implements Factory<UploadQueue> {
  /**
   * Each field holds one provider, unresolved, for the lifetime of this factory; calling the
   * constructor or create() never triggers any of them.
   */
  private final Provider<Context> contextProvider;

  /**
   * contextPoolProvider supplies a CoroutineContextProvider, passed to UploadQueue as its
   * contextPool argument; it is separate from contextProvider above, which supplies the Android
   * Context.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<Log> logProvider;

  private final Provider<UploadListener> uploadListenerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<BatteryState> batteryStateProvider;

  /**
   * This provider and the ones for FileExistenceTask, DownloadPermissionTask,
   * BatchFileCreatorHandler and UploadErrorHandler yield factory objects, and UploadQueue receives
   * those factories rather than built helpers.
   */
  private final Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerImplFactoryProvider;

  private final Provider<UploadQueueState> uploadQueueStateProvider;

  private final Provider<QueueProgressStorage> queueProgressStorageProvider;

  private final Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  /**
   * Unlike every other field, this provider is never resolved here: get() passes the Provider
   * object itself, matching newInstance's Provider<FolderItemTransferObserverStore> parameter, so
   * each lookup of the store happens inside UploadQueue when it calls get() on it.
   */
  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  private final Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider;

  private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<WakeLockManager> wakeLockManagerProvider;

  private final Provider<DownloadPermissionTask.Factory> downloadPermissionTaskFactoryProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<FolderItemUtils> folderItemUtilsProvider;

  private final Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider;

  private final Provider<BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider;

  private final Provider<MediaDataClassTransfer> mediaDataClassTransferProvider;

  public UploadQueue_Factory(
      Provider<Context> contextProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<Log> logProvider,
      Provider<UploadListener> uploadListenerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerImplFactoryProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<QueueProgressStorage> queueProgressStorageProvider,
      Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<WakeLockManager> wakeLockManagerProvider,
      Provider<DownloadPermissionTask.Factory> downloadPermissionTaskFactoryProvider,
      Provider<Storage> storageProvider,
      Provider<FolderItemUtils> folderItemUtilsProvider,
      Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider,
      Provider<BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    // Assignments only: no provider is called and no argument is checked for null. A null provider
    // other than the observer-store one therefore shows up as a NullPointerException in get(),
    // while a null observer-store provider is handed on to UploadQueue as-is.
    this.contextProvider = contextProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.logProvider = logProvider;
    this.uploadListenerProvider = uploadListenerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.remoteFileManagerImplFactoryProvider = remoteFileManagerImplFactoryProvider;
    this.uploadQueueStateProvider = uploadQueueStateProvider;
    this.queueProgressStorageProvider = queueProgressStorageProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
    this.dvtBackUpObserverStoreProvider = dvtBackUpObserverStoreProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.wakeLockManagerProvider = wakeLockManagerProvider;
    this.downloadPermissionTaskFactoryProvider = downloadPermissionTaskFactoryProvider;
    this.storageProvider = storageProvider;
    this.folderItemUtilsProvider = folderItemUtilsProvider;
    this.folderItemPostUploadProcessorProvider = folderItemPostUploadProcessorProvider;
    this.batchFileCreatorHandlerFactoryProvider = batchFileCreatorHandlerFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.uploadErrorHandlerFactoryProvider = uploadErrorHandlerFactoryProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
  }

  /**
   * Resolves 26 of the 27 providers, left to right as Java evaluates arguments, then builds one
   * UploadQueue. Nothing is cached here, so every call re-resolves each provider and returns a
   * separate UploadQueue; the Singleton scope recorded on the class is not enforced by this
   * method.
   */
  @Override
  public UploadQueue get() {
    return newInstance(contextProvider.get(), contextPoolProvider.get(), logProvider.get(), uploadListenerProvider.get(), powerManagerProvider.get(), reachabilityProvider.get(), telephonyStateProvider.get(), batteryStateProvider.get(), remoteFileManagerImplFactoryProvider.get(), uploadQueueStateProvider.get(), queueProgressStorageProvider.get(), fileExistenceTaskFactoryProvider.get(), resourcesProvider.get(), dvtConfigurableProvider.get(), folderItemTransferObserverStoreProvider, dvtBackUpObserverStoreProvider.get(), serviceUnavailableHandlerProvider.get(), dataStorageProvider.get(), wakeLockManagerProvider.get(), downloadPermissionTaskFactoryProvider.get(), storageProvider.get(), folderItemUtilsProvider.get(), folderItemPostUploadProcessorProvider.get(), batchFileCreatorHandlerFactoryProvider.get(), featureManagerProvider.get(), uploadErrorHandlerFactoryProvider.get(), mediaDataClassTransferProvider.get());
  }

  /**
   * Static equivalent of the public constructor; it adds no checks or caching and passes the 27
   * providers through in the same order.
   */
  public static UploadQueue_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<Log> logProvider,
      Provider<UploadListener> uploadListenerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<Reachability> reachabilityProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<DvtRemoteFileManagerImpl.Factory> remoteFileManagerImplFactoryProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<QueueProgressStorage> queueProgressStorageProvider,
      Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider,
      Provider<Resources> resourcesProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<WakeLockManager> wakeLockManagerProvider,
      Provider<DownloadPermissionTask.Factory> downloadPermissionTaskFactoryProvider,
      Provider<Storage> storageProvider,
      Provider<FolderItemUtils> folderItemUtilsProvider,
      Provider<FolderItemPostUploadProcessor> folderItemPostUploadProcessorProvider,
      Provider<BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UploadErrorHandler.Factory> uploadErrorHandlerFactoryProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    return new UploadQueue_Factory(contextProvider, contextPoolProvider, logProvider, uploadListenerProvider, powerManagerProvider, reachabilityProvider, telephonyStateProvider, batteryStateProvider, remoteFileManagerImplFactoryProvider, uploadQueueStateProvider, queueProgressStorageProvider, fileExistenceTaskFactoryProvider, resourcesProvider, dvtConfigurableProvider, folderItemTransferObserverStoreProvider, dvtBackUpObserverStoreProvider, serviceUnavailableHandlerProvider, dataStorageProvider, wakeLockManagerProvider, downloadPermissionTaskFactoryProvider, storageProvider, folderItemUtilsProvider, folderItemPostUploadProcessorProvider, batchFileCreatorHandlerFactoryProvider, featureManagerProvider, uploadErrorHandlerFactoryProvider, mediaDataClassTransferProvider);
  }

  /**
   * Takes already-resolved values, apart from the observer-store provider, so a caller holding its
   * own instances, for example a test, can build an UploadQueue without wrapping each dependency
   * in a provider.
   */
  public static UploadQueue newInstance(Context context, CoroutineContextProvider contextPool,
      Log log, UploadListener uploadListener, PowerManager powerManager, Reachability reachability,
      TelephonyState telephonyState, BatteryState batteryState,
      DvtRemoteFileManagerImpl.Factory remoteFileManagerImplFactory,
      UploadQueueState uploadQueueState, QueueProgressStorage queueProgressStorage,
      FileExistenceTask.Factory fileExistenceTaskFactory, Resources resources,
      DvtConfigurable dvtConfigurable,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStore,
      DVTBackUpObserverStore dvtBackUpObserverStore,
      ServiceUnavailableHandler serviceUnavailableHandler, DataStorage dataStorage,
      WakeLockManager wakeLockManager, DownloadPermissionTask.Factory downloadPermissionTaskFactory,
      Storage storage, FolderItemUtils folderItemUtils,
      FolderItemPostUploadProcessor folderItemPostUploadProcessor,
      BatchFileCreatorHandler.Factory batchFileCreatorHandlerFactory, FeatureManager featureManager,
      UploadErrorHandler.Factory uploadErrorHandlerFactory,
      MediaDataClassTransfer mediaDataClassTransfer) {
    // Argument order here must match the UploadQueue constructor's parameter order. get() and
    // create() follow the same order, so adding or moving a dependency means editing the fields,
    // the constructor, get(), create() and this call together.
    return new UploadQueue(context, contextPool, log, uploadListener, powerManager, reachability, telephonyState, batteryState, remoteFileManagerImplFactory, uploadQueueState, queueProgressStorage, fileExistenceTaskFactory, resources, dvtConfigurable, folderItemTransferObserverStore, dvtBackUpObserverStore, serviceUnavailableHandler, dataStorage, wakeLockManager, downloadPermissionTaskFactory, storage, folderItemUtils, folderItemPostUploadProcessor, batchFileCreatorHandlerFactory, featureManager, uploadErrorHandlerFactory, mediaDataClassTransfer);
  }
}
