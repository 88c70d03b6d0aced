/*
 * Builds CloudAppRestoreFolderItemTransferObserver objects for Dagger. The constructor stores six
 * providers. get() resolves five of them and passes the sixth, the private-folder cache database
 * provider, through as the Provider itself, so this factory never resolves the database. The scope
 * metadata names Singleton, so the component is expected to cache the result. The factory itself
 * still creates a new observer on every get().
 */
package com.minonia.mobilecomponents.android.dvtransfer.download;

import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.DataStorage;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger uses this Singleton scope to wrap the factory in a caching provider. A direct caller of
 * get() or newInstance gets a fresh observer each time, not the shared one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppRestoreFolderItemTransferObserver_Factory implements Factory<CloudAppRestoreFolderItemTransferObserver> {
  private final Provider<Log> logProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  /**
   * Unlike the other five, this provider is never called by this class. It is handed on whole to
   * the observer, so when, or whether, the database is resolved is up to the observer.
   */
  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  public CloudAppRestoreFolderItemTransferObserver_Factory(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    this.logProvider = logProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  @Override
  public CloudAppRestoreFolderItemTransferObserver get() {
    // Five providers are resolved left to right. privateFolderLocalCacheDatabaseProvider is passed
    // without get(), which matches newInstance's last parameter type of Provider. If any of the
    // first five throws, the observer is not built.
    return newInstance(logProvider.get(), dataStorageProvider.get(), downloadDescriptionItemHolderProvider.get(), typeRecognizationUtilsProvider.get(), thumbnailCacheManagerProvider.get(), privateFolderLocalCacheDatabaseProvider);
  }

  public static CloudAppRestoreFolderItemTransferObserver_Factory create(Provider<Log> logProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new CloudAppRestoreFolderItemTransferObserver_Factory(logProvider, dataStorageProvider, downloadDescriptionItemHolderProvider, typeRecognizationUtilsProvider, thumbnailCacheManagerProvider, privateFolderLocalCacheDatabaseProvider);
  }

  /**
   * The last parameter is a Provider, not a database instance. A caller building the observer
   * directly must therefore supply a provider, and may hand over one whose get() is deferred.
   */
  public static CloudAppRestoreFolderItemTransferObserver newInstance(Log log,
      DataStorage dataStorage, DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      TypeRecognizationUtils typeRecognizationUtils, ThumbnailCacheManager thumbnailCacheManager,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabase) {
    return new CloudAppRestoreFolderItemTransferObserver(log, dataStorage, downloadDescriptionItemHolder, typeRecognizationUtils, thumbnailCacheManager, privateFolderLocalCacheDatabase);
  }
}
