/*
 * Dagger factory for CloudAppUploadFolderItemTransferObserver, with one provider for each of seven
 * dependencies: local file DAO, thumbnail cache manager, text utilities, log, sync state, remote
 * description factory and private folder cache database. get resolves the first six and builds a
 * new observer through newInstance, but passes the database provider on unresolved. The Singleton
 * scope is recorded only as metadata. This factory itself creates a new observer on every get, so
 * keeping one instance is left to whatever component wraps it.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload;

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppUploadFolderItemTransferObserver_Factory implements Factory<CloudAppUploadFolderItemTransferObserver> {
  // Fields are declared in a different order from the constructor parameters. The constructor
  // assigns each one by name, so the field order carries no meaning.
  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  public CloudAppUploadFolderItemTransferObserver_Factory(
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.logProvider = logProvider;
    this.syncStateProvider = syncStateProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  @Override
  public CloudAppUploadFolderItemTransferObserver get() {
    // The last argument is the provider itself, not its get(), so this call never resolves the
    // database. When the database is obtained is left to the observer.
    return newInstance(localFileDaoProvider.get(), thumbnailCacheManagerProvider.get(), textUtilsProvider.get(), logProvider.get(), syncStateProvider.get(), remoteDescriptionFactoryProvider.get(), privateFolderLocalCacheDatabaseProvider);
  }

  public static CloudAppUploadFolderItemTransferObserver_Factory create(
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    // Stores the providers without resolving any of them.
    return new CloudAppUploadFolderItemTransferObserver_Factory(localFileDaoProvider, thumbnailCacheManagerProvider, textUtilsProvider, logProvider, syncStateProvider, remoteDescriptionFactoryProvider, privateFolderLocalCacheDatabaseProvider);
  }

  public static CloudAppUploadFolderItemTransferObserver newInstance(LocalFileDao localFileDao,
      ThumbnailCacheManager thumbnailCacheManager, TextUtils textUtils, Log log,
      SyncState syncState, RemoteDescriptionFactory remoteDescriptionFactory,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    // Arguments follow the observer constructor's parameter order, from the local file DAO to the
    // database provider.
    return new CloudAppUploadFolderItemTransferObserver(localFileDao, thumbnailCacheManager, textUtils, log, syncState, remoteDescriptionFactory, privateFolderLocalCacheDatabaseProvider);
  }
}
