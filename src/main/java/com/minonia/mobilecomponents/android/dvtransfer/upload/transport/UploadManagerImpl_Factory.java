/*
 * Builds UploadManagerImpl objects for Dagger from twenty-nine Providers handed in once through
 * create or the constructor. The constructor only stores them. Each get() resolves twenty-six of
 * them, passes three through unresolved (the observer store, async create and resumable create
 * Providers), and hands everything to newInstance, which calls the UploadManagerImpl constructor.
 * newInstance can also be called directly with values that are already resolved. The constructor,
 * create, get and newInstance all share one positional argument order, so adding or reordering a
 * dependency means changing all four in step.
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
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadPermissionTask;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTBackUpObserverStore;
import com.minonia.mobilecomponents.android.dvtransfer.transport.FileExistenceTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.async.AsyncFileCreate;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.UploadListener;
import com.minonia.mobilecomponents.android.dvtransfer.upload.queue.UploadManagerQueue;
import com.minonia.mobilecomponents.android.dvtransfer.upload.resumable.ResumableFileCreate;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.WakeLockManager;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * These annotations are metadata for Dagger's tooling and do not make this class cache anything.
 * get() below still builds a new UploadManagerImpl on every call, so single-instance behaviour
 * depends on how the component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class UploadManagerImpl_Factory implements Factory<UploadManagerImpl> {
  /**
   * Every field holds its Provider exactly as given to the constructor. None is resolved until
   * get() runs, so building the factory does not build any dependency.
   */
  private final Provider<Log> logProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UploadListener> uploadListenerProvider;

  private final Provider<Reachability> reachabilityProvider;

  private final Provider<BatteryState> batteryStateProvider;

  private final Provider<UploadQueueState> uploadQueueStateProvider;

  private final Provider<QueueProgressStorage> queueProgressStorageProvider;

  private final Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  /**
   * Unlike most fields, this Provider is never resolved here. get() passes the Provider object
   * itself, so UploadManagerImpl decides when, and how often, to obtain the observer store.
   */
  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  private final Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider;

  private final Provider<WakeLockManager> wakeLockManagerProvider;

  private final Provider<DownloadPermissionTask.Factory> downloadPermissionTaskFactoryProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<FolderItemUtils> folderItemUtilsProvider;

  private final Provider<BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<UploadChunkModel.Factory> uploadChunkModelFactoryProvider;

  private final Provider<JobManager> jobManagerProvider;

  /**
   * Passed on unresolved in get(), as is the resumable create Provider below, so obtaining an
   * AsyncFileCreate is left to UploadManagerImpl.
   */
  private final Provider<AsyncFileCreate> asyncFileCreateProvider;

  private final Provider<ResumableFileCreate> resumableFileCreateProvider;

  private final Provider<UploadService.Factory> uploadServiceFactoryProvider;

  private final Provider<UploadManagerQueue.Factory> uploadManagerQueueFactoryProvider;

  private final Provider<MediaDataClassTransfer> mediaDataClassTransferProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  /**
   * Resolved in get() to a CoroutineContextProvider instance, which newInstance still receives
   * under the parameter name contextPoolProvider.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  /**
   * Stores the twenty-nine Providers without calling any of them or checking for null. A null
   * among the twenty-six resolved ones only throws NullPointerException when get() calls it.
   */
  public UploadManagerImpl_Factory(Provider<Log> logProvider,
      Provider<PowerManager> powerManagerProvider, Provider<TelephonyState> telephonyStateProvider,
      Provider<Resources> resourcesProvider, Provider<Context> contextProvider,
      Provider<UploadListener> uploadListenerProvider, Provider<Reachability> reachabilityProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<QueueProgressStorage> queueProgressStorageProvider,
      Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider,
      Provider<WakeLockManager> wakeLockManagerProvider,
      Provider<DownloadPermissionTask.Factory> downloadPermissionTaskFactoryProvider,
      Provider<Storage> storageProvider, Provider<FolderItemUtils> folderItemUtilsProvider,
      Provider<BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UploadChunkModel.Factory> uploadChunkModelFactoryProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<AsyncFileCreate> asyncFileCreateProvider,
      Provider<ResumableFileCreate> resumableFileCreateProvider,
      Provider<UploadService.Factory> uploadServiceFactoryProvider,
      Provider<UploadManagerQueue.Factory> uploadManagerQueueFactoryProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.uploadListenerProvider = uploadListenerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.uploadQueueStateProvider = uploadQueueStateProvider;
    this.queueProgressStorageProvider = queueProgressStorageProvider;
    this.fileExistenceTaskFactoryProvider = fileExistenceTaskFactoryProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
    this.dvtBackUpObserverStoreProvider = dvtBackUpObserverStoreProvider;
    this.wakeLockManagerProvider = wakeLockManagerProvider;
    this.downloadPermissionTaskFactoryProvider = downloadPermissionTaskFactoryProvider;
    this.storageProvider = storageProvider;
    this.folderItemUtilsProvider = folderItemUtilsProvider;
    this.batchFileCreatorHandlerFactoryProvider = batchFileCreatorHandlerFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.uploadChunkModelFactoryProvider = uploadChunkModelFactoryProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.asyncFileCreateProvider = asyncFileCreateProvider;
    this.resumableFileCreateProvider = resumableFileCreateProvider;
    this.uploadServiceFactoryProvider = uploadServiceFactoryProvider;
    this.uploadManagerQueueFactoryProvider = uploadManagerQueueFactoryProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  @Override
  public UploadManagerImpl get() {
    // Java evaluates these arguments left to right, so the Providers are asked in parameter order
    // starting with logProvider. If one throws, the later ones are not called and no
    // UploadManagerImpl is built. Each call resolves the twenty-six dependencies afresh, so
    // whether two managers share, for example, the same Storage depends on that Provider's own
    // scoping.
    return newInstance(logProvider.get(), powerManagerProvider.get(), telephonyStateProvider.get(), resourcesProvider.get(), contextProvider.get(), uploadListenerProvider.get(), reachabilityProvider.get(), batteryStateProvider.get(), uploadQueueStateProvider.get(), queueProgressStorageProvider.get(), fileExistenceTaskFactoryProvider.get(), dvtConfigurableProvider.get(), folderItemTransferObserverStoreProvider, dvtBackUpObserverStoreProvider.get(), wakeLockManagerProvider.get(), downloadPermissionTaskFactoryProvider.get(), storageProvider.get(), folderItemUtilsProvider.get(), batchFileCreatorHandlerFactoryProvider.get(), featureManagerProvider.get(), uploadChunkModelFactoryProvider.get(), jobManagerProvider.get(), asyncFileCreateProvider, resumableFileCreateProvider, uploadServiceFactoryProvider.get(), uploadManagerQueueFactoryProvider.get(), mediaDataClassTransferProvider.get(), mediaStoreHelperProvider.get(), contextPoolProvider.get());
  }

  /**
   * Static entry point for building the factory. It is a plain pass-through to the constructor
   * with the same parameter order and resolves nothing.
   */
  public static UploadManagerImpl_Factory create(Provider<Log> logProvider,
      Provider<PowerManager> powerManagerProvider, Provider<TelephonyState> telephonyStateProvider,
      Provider<Resources> resourcesProvider, Provider<Context> contextProvider,
      Provider<UploadListener> uploadListenerProvider, Provider<Reachability> reachabilityProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<UploadQueueState> uploadQueueStateProvider,
      Provider<QueueProgressStorage> queueProgressStorageProvider,
      Provider<FileExistenceTask.Factory> fileExistenceTaskFactoryProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<DVTBackUpObserverStore> dvtBackUpObserverStoreProvider,
      Provider<WakeLockManager> wakeLockManagerProvider,
      Provider<DownloadPermissionTask.Factory> downloadPermissionTaskFactoryProvider,
      Provider<Storage> storageProvider, Provider<FolderItemUtils> folderItemUtilsProvider,
      Provider<BatchFileCreatorHandler.Factory> batchFileCreatorHandlerFactoryProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<UploadChunkModel.Factory> uploadChunkModelFactoryProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<AsyncFileCreate> asyncFileCreateProvider,
      Provider<ResumableFileCreate> resumableFileCreateProvider,
      Provider<UploadService.Factory> uploadServiceFactoryProvider,
      Provider<UploadManagerQueue.Factory> uploadManagerQueueFactoryProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new UploadManagerImpl_Factory(logProvider, powerManagerProvider, telephonyStateProvider, resourcesProvider, contextProvider, uploadListenerProvider, reachabilityProvider, batteryStateProvider, uploadQueueStateProvider, queueProgressStorageProvider, fileExistenceTaskFactoryProvider, dvtConfigurableProvider, folderItemTransferObserverStoreProvider, dvtBackUpObserverStoreProvider, wakeLockManagerProvider, downloadPermissionTaskFactoryProvider, storageProvider, folderItemUtilsProvider, batchFileCreatorHandlerFactoryProvider, featureManagerProvider, uploadChunkModelFactoryProvider, jobManagerProvider, asyncFileCreateProvider, resumableFileCreateProvider, uploadServiceFactoryProvider, uploadManagerQueueFactoryProvider, mediaDataClassTransferProvider, mediaStoreHelperProvider, contextPoolProvider);
  }

  /**
   * Builds an UploadManagerImpl from values that are already resolved, except the three Provider
   * parameters, which must still be Providers. It performs no checks and no caching, so every call
   * yields a distinct object.
   */
  public static UploadManagerImpl newInstance(Log log, PowerManager powerManager,
      TelephonyState telephonyState, Resources resources, Context context,
      UploadListener uploadListener, Reachability reachability, BatteryState batteryState,
      UploadQueueState uploadQueueState, QueueProgressStorage queueProgressStorage,
      FileExistenceTask.Factory fileExistenceTaskFactory, DvtConfigurable dvtConfigurable,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      DVTBackUpObserverStore dvtBackUpObserverStore, WakeLockManager wakeLockManager,
      DownloadPermissionTask.Factory downloadPermissionTaskFactory, Storage storage,
      FolderItemUtils folderItemUtils,
      BatchFileCreatorHandler.Factory batchFileCreatorHandlerFactory,
      FeatureManager featureManager, UploadChunkModel.Factory uploadChunkModelFactory,
      JobManager jobManager, Provider<AsyncFileCreate> asyncFileCreateProvider,
      Provider<ResumableFileCreate> resumableFileCreateProvider,
      UploadService.Factory uploadServiceFactory, UploadManagerQueue.Factory uploadManagerQueueFactory,
      MediaDataClassTransfer mediaDataClassTransfer, DvtMediaStoreHelper mediaStoreHelper,
      CoroutineContextProvider contextPoolProvider) {
    // Arguments reach the UploadManagerImpl constructor by position only, so this list has to
    // follow that constructor's parameter order exactly.
    return new UploadManagerImpl(log, powerManager, telephonyState, resources, context, uploadListener, reachability, batteryState, uploadQueueState, queueProgressStorage, fileExistenceTaskFactory, dvtConfigurable, folderItemTransferObserverStoreProvider, dvtBackUpObserverStore, wakeLockManager, downloadPermissionTaskFactory, storage, folderItemUtils, batchFileCreatorHandlerFactory, featureManager, uploadChunkModelFactory, jobManager, asyncFileCreateProvider, resumableFileCreateProvider, uploadServiceFactory, uploadManagerQueueFactory, mediaDataClassTransfer, mediaStoreHelper, contextPoolProvider);
  }
}
