/*
 * Builds CleanupService instances for Dagger from eight providers held by the factory. create()
 * wraps the providers in a factory, get() resolves seven of them and passes them with the database
 * provider to newInstance(), and newInstance() calls the CleanupService constructor directly. The
 * empty ScopeMetadata records no scope, and nothing here keeps an instance, so each get() yields a
 * new CleanupService.
 */
package com.minonia.verizon.lockedfolder;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.upload.PrivateFolderUploadService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CleanupService_Factory implements Factory<CleanupService> {
  /**
   * Providers are stored unresolved; nothing is fetched from them until get() runs, so building
   * the factory creates none of the dependencies.
   */
  private final Provider<Log> logProvider;

  private final Provider<AppTokenStore> appTokenStoreProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<PrivateFolderUploadService> privateFolderUploadServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<ThumbnailService> thumbnailServiceProvider;

  /**
   * Unlike the other providers, this one reaches CleanupService as a Provider rather than as a
   * resolved database, matching the Provider parameter of newInstance().
   */
  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  private final Provider<CoroutineContextProvider> contextPoolProvider;

  public CleanupService_Factory(Provider<Log> logProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<PrivateFolderUploadService> privateFolderUploadServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    this.logProvider = logProvider;
    this.appTokenStoreProvider = appTokenStoreProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.privateFolderUploadServiceProvider = privateFolderUploadServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.thumbnailServiceProvider = thumbnailServiceProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    this.contextPoolProvider = contextPoolProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked for their values in the
   * order of the constructor's parameters; the database provider is passed as is, so get() never
   * calls its get().
   */
  @Override
  public CleanupService get() {
    return newInstance(logProvider.get(), appTokenStoreProvider.get(), downloadQueueProvider.get(), privateFolderUploadServiceProvider.get(), preferenceManagerProvider.get(), thumbnailServiceProvider.get(), privateFolderLocalCacheDatabaseProvider, contextPoolProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers and resolves none of them.
   */
  public static CleanupService_Factory create(Provider<Log> logProvider,
      Provider<AppTokenStore> appTokenStoreProvider,
      Provider<DownloadQueue> downloadQueueProvider,
      Provider<PrivateFolderUploadService> privateFolderUploadServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<ThumbnailService> thumbnailServiceProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CoroutineContextProvider> contextPoolProvider) {
    return new CleanupService_Factory(logProvider, appTokenStoreProvider, downloadQueueProvider, privateFolderUploadServiceProvider, preferenceManagerProvider, thumbnailServiceProvider, privateFolderLocalCacheDatabaseProvider, contextPoolProvider);
  }

  /**
   * Builds a CleanupService from dependencies the caller already holds, without going through the
   * other providers; argument order follows the CleanupService constructor, and only the database
   * is still passed as a Provider.
   */
  public static CleanupService newInstance(Log log, AppTokenStore appTokenStore,
      DownloadQueue downloadQueue, PrivateFolderUploadService privateFolderUploadService,
      PreferenceManager preferenceManager, ThumbnailService thumbnailService,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabase,
      CoroutineContextProvider contextPool) {
    return new CleanupService(log, appTokenStore, downloadQueue, privateFolderUploadService, preferenceManager, thumbnailService, privateFolderLocalCacheDatabase, contextPool);
  }
}
