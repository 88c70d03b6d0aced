/*
 * Builds CopyThenDeleteCallbackListener objects by mixing two values supplied by the caller at
 * creation time, a result callback and a refresher, with eight dependencies taken from Dagger
 * providers. Unlike the other factories in this package, it does not implement Factory, since its
 * get method needs those two arguments. CopyThenDeleteCallbackListener_Factory_Impl wraps it so
 * callers see only the listener's own Factory interface. Here the private-folder cache database is
 * resolved to an instance before it reaches the listener.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.fileservice;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.features.privatefolder.PrivateFolderSyncHelper;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CopyThenDeleteCallbackListener_Factory {
  /**
   * The eight provider fields hold only dependencies that can be injected; onResult and refresher
   * are never stored here, because they differ per listener and arrive with each get call.
   */
  private final Provider<Log> logProvider;

  private final Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  public CopyThenDeleteCallbackListener_Factory(Provider<Log> logProvider,
      Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
    this.logProvider = logProvider;
    this.privateFolderSyncHelperProvider = privateFolderSyncHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
  }

  /**
   * Puts the two caller arguments first, then resolves all eight providers in field order and
   * forwards everything to newInstance. Every call creates a separate listener, so each
   * copy-then-delete request can carry its own onResult and refresher. onResult receives a kotlin
   * Result wrapping Unit, so the listener can report success or failure through a single callback.
   */
  public CopyThenDeleteCallbackListener get(Function1<? super Result<Unit>, Unit> onResult,
      Runnable refresher) {
    return newInstance(onResult, refresher, logProvider.get(), privateFolderSyncHelperProvider.get(), apiConfigManagerProvider.get(), preferencesEndPointProvider.get(), privateFolderLocalCacheDatabaseProvider.get(), typeRecognizationUtilsProvider.get(), localFileDaoProvider.get(), thumbnailCacheManagerProvider.get());
  }

  /**
   * Static wrapper around the constructor; it resolves none of the providers, so creating the
   * factory does no injection work.
   */
  public static CopyThenDeleteCallbackListener_Factory create(Provider<Log> logProvider,
      Provider<PrivateFolderSyncHelper> privateFolderSyncHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider) {
    return new CopyThenDeleteCallbackListener_Factory(logProvider, privateFolderSyncHelperProvider, apiConfigManagerProvider, preferencesEndPointProvider, privateFolderLocalCacheDatabaseProvider, typeRecognizationUtilsProvider, localFileDaoProvider, thumbnailCacheManagerProvider);
  }

  /**
   * Calls the listener constructor with its ten arguments in this exact order. onResult and
   * refresher come first, and the resolved database instance, not its provider, is passed fifth.
   */
  public static CopyThenDeleteCallbackListener newInstance(
      Function1<? super Result<Unit>, Unit> onResult, Runnable refresher, Log log,
      PrivateFolderSyncHelper privateFolderSyncHelper, CloudAppApiConfigManager apiConfigManager,
      PreferencesEndPoint preferencesEndPoint,
      PrivateFolderLocalCacheDatabase privateFolderLocalCacheDatabase,
      TypeRecognizationUtils typeRecognizationUtils, LocalFileDao localFileDao,
      ThumbnailCacheManager thumbnailCacheManager) {
    return new CopyThenDeleteCallbackListener(onResult, refresher, log, privateFolderSyncHelper, apiConfigManager, preferencesEndPoint, privateFolderLocalCacheDatabase, typeRecognizationUtils, localFileDao, thumbnailCacheManager);
  }
}
