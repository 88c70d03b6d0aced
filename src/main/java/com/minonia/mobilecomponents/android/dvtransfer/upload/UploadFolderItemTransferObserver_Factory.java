/*
 * Dagger factory for UploadFolderItemTransferObserver, with six dependencies: local file DAO,
 * thumbnail cache manager, text utilities, log, sync state and remote description factory. get
 * resolves all six providers at call time and passes them to newInstance. No scope is recorded, so
 * each get returns a separate observer. Its dependencies match the cloud-app observer factory's,
 * except that it has no private folder cache database provider.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload;

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadFolderItemTransferObserver_Factory implements Factory<UploadFolderItemTransferObserver> {
  // Fields are declared in a different order from the constructor parameters, which assign each
  // one by name.
  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<TextUtils> textUtilsProvider;

  private final Provider<Log> logProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  public UploadFolderItemTransferObserver_Factory(Provider<LocalFileDao> localFileDaoProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider) {
    this.localFileDaoProvider = localFileDaoProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.logProvider = logProvider;
    this.syncStateProvider = syncStateProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
  }

  @Override
  public UploadFolderItemTransferObserver get() {
    // Every provider is asked again on each call, so whether a dependency is shared between
    // observers depends only on how its provider is scoped.
    return newInstance(localFileDaoProvider.get(), thumbnailCacheManagerProvider.get(), textUtilsProvider.get(), logProvider.get(), syncStateProvider.get(), remoteDescriptionFactoryProvider.get());
  }

  public static UploadFolderItemTransferObserver_Factory create(
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<TextUtils> textUtilsProvider, Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider,
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider) {
    // Stores the providers without resolving any of them. Resolution happens only in get.
    return new UploadFolderItemTransferObserver_Factory(localFileDaoProvider, thumbnailCacheManagerProvider, textUtilsProvider, logProvider, syncStateProvider, remoteDescriptionFactoryProvider);
  }

  public static UploadFolderItemTransferObserver newInstance(LocalFileDao localFileDao,
      ThumbnailCacheManager thumbnailCacheManager, TextUtils textUtils, Log log,
      SyncState syncState, RemoteDescriptionFactory remoteDescriptionFactory) {
    // Argument order follows the observer constructor: the local file DAO first and the remote
    // description factory last.
    return new UploadFolderItemTransferObserver(localFileDao, thumbnailCacheManager, textUtils, log, syncState, remoteDescriptionFactory);
  }
}
