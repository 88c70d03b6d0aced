/*
 * Builds PrivateFolderDownloadFileAction objects from eighteen Dagger providers, one per
 * constructor dependency of the action. The constructor and create only store the providers. Each
 * get() call resolves seventeen of them, meaning logging, conversion, type recognition, download
 * queue and controller, storage, thumbnails, Android context and window manager, preferences,
 * local file records, media restore source factory, vault restore service, restore SDK and
 * permissions. It then hands them to newInstance, which calls the action's constructor. The
 * private-folder cache database is the one exception: its provider itself is forwarded, so the
 * action receives a Provider rather than a resolved database.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.service.download;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderDownloadFileAction_Factory implements Factory<PrivateFolderDownloadFileAction> {
  /**
   * Each provider field is final and set once in the constructor; the field order matches the
   * argument order used by get, create and newInstance.
   */
  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<FileDownloadController> fileDownloadControllerProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * Supplies a factory object rather than a finished item source, so the action receives something
   * it can use to build sources itself.
   */
  private final Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider;

  private final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  private final Provider<RestoreSdk> restoreSdkProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  /**
   * This provider is never resolved here; get passes it through unchanged, so the action decides
   * if and when to call get() on it.
   */
  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  /**
   * Stores the providers without calling get() on any of them, so constructing this factory
   * creates no dependencies and triggers no work in them.
   */
  public PrivateFolderDownloadFileAction_Factory(Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<Context> contextProvider, Provider<WindowManager> windowManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<RestoreSdk> restoreSdkProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.typeRecognizationUtilsProvider = typeRecognizationUtilsProvider;
    this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.fileDownloadControllerProvider = fileDownloadControllerProvider;
    this.thumbnailCacheManagerProvider = thumbnailCacheManagerProvider;
    this.contextProvider = contextProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.mediaRestoreFolderItemSourceFactoryProvider = mediaRestoreFolderItemSourceFactoryProvider;
    this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
    this.restoreSdkProvider = restoreSdkProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  /**
   * Resolves the providers in declaration order, from log up to permissionManager, before the
   * action is built. If any of those get() calls throws, no action is created. The database
   * provider goes in as the last argument without being resolved.
   */
  @Override
  public PrivateFolderDownloadFileAction get() {
    return newInstance(logProvider.get(), converterProvider.get(), typeRecognizationUtilsProvider.get(), downloadDescriptionItemHolderProvider.get(), apiConfigManagerProvider.get(), downloadQueueProvider.get(), dataStorageProvider.get(), fileDownloadControllerProvider.get(), thumbnailCacheManagerProvider.get(), contextProvider.get(), windowManagerProvider.get(), preferencesEndPointProvider.get(), localFileDaoProvider.get(), mediaRestoreFolderItemSourceFactoryProvider.get(), digitalVaultRestoreServiceProvider.get(), restoreSdkProvider.get(), permissionManagerProvider.get(), privateFolderLocalCacheDatabaseProvider);
  }

  /**
   * Static entry point equivalent to the constructor; it only wraps the eighteen providers in a
   * new factory instance and resolves none of them.
   */
  public static PrivateFolderDownloadFileAction_Factory create(Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<Context> contextProvider, Provider<WindowManager> windowManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<LocalFileDao> localFileDaoProvider,
      Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<RestoreSdk> restoreSdkProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new PrivateFolderDownloadFileAction_Factory(logProvider, converterProvider, typeRecognizationUtilsProvider, downloadDescriptionItemHolderProvider, apiConfigManagerProvider, downloadQueueProvider, dataStorageProvider, fileDownloadControllerProvider, thumbnailCacheManagerProvider, contextProvider, windowManagerProvider, preferencesEndPointProvider, localFileDaoProvider, mediaRestoreFolderItemSourceFactoryProvider, digitalVaultRestoreServiceProvider, restoreSdkProvider, permissionManagerProvider, privateFolderLocalCacheDatabaseProvider);
  }

  /**
   * Forwards its arguments positionally to the action's constructor; because all eighteen
   * parameter types differ, passing them in the wrong order would fail to compile rather than
   * silently swap dependencies.
   */
  public static PrivateFolderDownloadFileAction newInstance(Log log, Converter converter,
      TypeRecognizationUtils typeRecognizationUtils,
      DownloadDescriptionItemHolder downloadDescriptionItemHolder,
      ApiConfigManager apiConfigManager, DownloadQueue downloadQueue, DataStorage dataStorage,
      FileDownloadController fileDownloadController, ThumbnailCacheManager thumbnailCacheManager,
      Context context, WindowManager windowManager, PreferencesEndPoint preferencesEndPoint,
      LocalFileDao localFileDao, MediaRestoreFolderItemSource.Factory mediaRestoreFolderItemSourceFactory,
      DigitalVaultRestoreService digitalVaultRestoreService, RestoreSdk restoreSdk,
      PermissionManager permissionManager,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new PrivateFolderDownloadFileAction(log, converter, typeRecognizationUtils, downloadDescriptionItemHolder, apiConfigManager, downloadQueue, dataStorage, fileDownloadController, thumbnailCacheManager, context, windowManager, preferencesEndPoint, localFileDao, mediaRestoreFolderItemSourceFactory, digitalVaultRestoreService, restoreSdk, permissionManager, privateFolderLocalCacheDatabaseProvider);
  }
}
