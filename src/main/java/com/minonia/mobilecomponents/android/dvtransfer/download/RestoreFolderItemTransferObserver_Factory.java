/*
 * Builds RestoreFolderItemTransferObserver objects for Dagger from five providers: log, data
 * storage, download description holder, type recognition utilities and thumbnail cache. The
 * constructor only stores them. get() resolves all five and passes them to newInstance, which
 * calls the observer constructor. Unlike the cloud-restore variant, no scope is recorded and no
 * database provider is involved.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means this binding is unscoped, so every get() produces a separate observer
 * with no shared instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestoreFolderItemTransferObserver_Factory implements Factory<RestoreFolderItemTransferObserver> {
  private final Provider<Log> logProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  public RestoreFolderItemTransferObserver_Factory(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
  }

  @Override
  public RestoreFolderItemTransferObserver get() {
    // All five providers are resolved in parameter order on each call. A throwing provider aborts
    // construction before the observer exists.
    return newInstance(logProvider.get(), dataStorageProvider.get(), downloadDescriptionItemHolderProvider.get(), typeRecognizationUtilsProvider.get(), thumbnailCacheManagerProvider.get());
  }

  public static RestoreFolderItemTransferObserver_Factory create(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
    return new RestoreFolderItemTransferObserver_Factory(logProvider, dataStorageProvider, downloadDescriptionItemHolderProvider, typeRecognizationUtilsProvider, thumbnailCacheManagerProvider);
  }

  /**
   * Direct construction path that skips the providers. Arguments reach the constructor unchanged
   * and unchecked, in the same order as the constructor's parameters.
   */
  public static RestoreFolderItemTransferObserver newInstance(Log log, DataStorage dataStorage,
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      TypeRecognizationUtils typeRecognizationUtils,
      ThumbnailCacheManager thumbnailCacheManager) {
    return new RestoreFolderItemTransferObserver(log, dataStorage, downloadDescriptionItemHolder, typeRecognizationUtils, thumbnailCacheManager);
  }
}
