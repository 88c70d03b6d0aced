/*
 * Supplies LocalContentManager objects through Dagger: create stores thirteen providers, and each
 * later get() resolves them and hands the results to newInstance, which calls the
 * LocalContentManager constructor in the same parameter order. The feature-manager provider is the
 * one exception: get() passes it through unresolved, so LocalContentManager receives a
 * Provider<CloudAppFeatureManager> and resolves it itself. Nothing is cached in this class. get()
 * builds a new object on every call, so the singleton scope recorded in the annotations takes
 * effect only where the component caches the result.
 */
package com.minonia.android.features.localcontent;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.util.CloudAppLocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.localcontent.upload.UploadFolderItemValidating;
import com.minonia.android.features.localcontent.upload.UploadStatusStorage;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalContentManager_Factory implements Factory<LocalContentManager> {
  // Each field holds a provider, not an instance, so nothing is resolved until get() runs.
  private final Provider<Log> logProvider;

  private final Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  private final Provider<UploadFolderItemValidating> uploadFolderItemValidatingProvider;

  private final Provider<UploadStatusStorage> uploadStatusStorageProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  // Unlike every other field, this provider reaches LocalContentManager as is. The feature manager
  // is therefore looked up by LocalContentManager itself, and that can happen later or more than
  // once.
  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<LocalMediaManager> localMediaManagerProvider;

  private final Provider<CloudAppLocalFileDaoWrapper> cloudAppLocalFileDaoWrapperProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider;

  private final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  // Only stores the providers. No provider is called here, so building the factory creates none of
  // the dependencies.
  public LocalContentManager_Factory(Provider<Log> logProvider,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
      Provider<UploadFolderItemValidating> uploadFolderItemValidatingProvider,
      Provider<UploadStatusStorage> uploadStatusStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<LocalMediaManager> localMediaManagerProvider,
      Provider<CloudAppLocalFileDaoWrapper> cloudAppLocalFileDaoWrapperProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
    this.uploadFolderItemValidatingProvider = uploadFolderItemValidatingProvider;
    this.uploadStatusStorageProvider = uploadStatusStorageProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.localMediaManagerProvider = localMediaManagerProvider;
    this.cloudAppLocalFileDaoWrapperProvider = cloudAppLocalFileDaoWrapperProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.folderItemTransferObserverStoreProvider = folderItemTransferObserverStoreProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
  }

  @Override
  public LocalContentManager get() {
    // Resolves twelve providers in argument order on every call, so each call yields a separate
    // LocalContentManager and may also create new unscoped dependencies. The argument order must
    // match newInstance, because that method forwards positionally to the constructor.
    return newInstance(logProvider.get(), photoVideoAssetScannerProvider.get(), uploadFolderItemValidatingProvider.get(), uploadStatusStorageProvider.get(), contextPoolProvider.get(), featureManagerProvider, localMediaManagerProvider.get(), cloudAppLocalFileDaoWrapperProvider.get(), preferenceManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), folderItemTransferObserverStoreProvider.get(), clientSyncManagerFactoryProvider.get(), cloudAppApiConfigManagerProvider.get());
  }

  // Equivalent to calling the constructor with the same thirteen providers in the same order.
  public static LocalContentManager_Factory create(Provider<Log> logProvider,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
      Provider<UploadFolderItemValidating> uploadFolderItemValidatingProvider,
      Provider<UploadStatusStorage> uploadStatusStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<LocalMediaManager> localMediaManagerProvider,
      Provider<CloudAppLocalFileDaoWrapper> cloudAppLocalFileDaoWrapperProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<FolderItemTransferObserverStore> folderItemTransferObserverStoreProvider,
      Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider) {
    return new LocalContentManager_Factory(logProvider, photoVideoAssetScannerProvider, uploadFolderItemValidatingProvider, uploadStatusStorageProvider, contextPoolProvider, featureManagerProvider, localMediaManagerProvider, cloudAppLocalFileDaoWrapperProvider, preferenceManagerProvider, syncConfigurationPrefHelperProvider, folderItemTransferObserverStoreProvider, clientSyncManagerFactoryProvider, cloudAppApiConfigManagerProvider);
  }

  // Lets callers that already hold resolved dependencies build a LocalContentManager without going
  // through providers. The featureManager argument must still be a Provider, because the
  // constructor takes one.
  public static LocalContentManager newInstance(Log log, PhotoVideoAssetScanner photoVideoAssetScanner, UploadFolderItemValidating uploadFolderItemValidating, UploadStatusStorage uploadStatusStorage, CoroutineContextProvider contextPool, Provider<CloudAppFeatureManager> featureManager, LocalMediaManager localMediaManager, CloudAppLocalFileDaoWrapper cloudAppLocalFileDaoWrapper, PreferenceManager preferenceManager, SyncConfigurationPrefHelper syncConfigurationPrefHelper, FolderItemTransferObserverStore folderItemTransferObserverStore, ClientSyncManagerFactory clientSyncManagerFactory, CloudAppApiConfigManager cloudAppApiConfigManager) {
    return new LocalContentManager(log, photoVideoAssetScanner, uploadFolderItemValidating, uploadStatusStorage, contextPool, featureManager, localMediaManager, cloudAppLocalFileDaoWrapper, preferenceManager, syncConfigurationPrefHelper, folderItemTransferObserverStore, clientSyncManagerFactory, cloudAppApiConfigManager);
  }
}
