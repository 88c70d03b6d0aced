/*
 * Builds CloudAppDownloadFileAction objects for the dependency injection graph from one Provider
 * per constructor argument. The constructor and the static create method only store the eighteen
 * providers, and nothing is resolved until get is called. Each get call asks seventeen of them for
 * a value and passes the results to newInstance, which invokes the action's constructor directly.
 * Every call therefore yields a new action that takes the next id from the action's counter. The
 * private-folder database provider is forwarded unresolved, so that database is only obtained if
 * the action later handles a private item.
 */
package com.bridato.syncdrive.android.model.actions;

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

/**
 * The empty scope metadata marks the action as unscoped, and the unchecked and raw type warnings
 * are suppressed for the whole class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppDownloadFileAction_Factory implements Factory<CloudAppDownloadFileAction> {
  // Supplies the local file store handed to the parent action; it is resolved on every get call,
  // and updateLocalFileDao may later replace it on the built action.
  private final Provider<LocalFileDao> local_file_daoProvider;

  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider;

  private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<DownloadQueue> downloadQueueProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<FileDownloadController> fileDownloadControllerProvider;

  private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;

  // Supplies the Android context; like the other providers it is resolved anew on each get, so
  // what comes back depends on how the graph binds it.
  private final Provider<Context> contextProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  private final Provider<RestoreSdk> restoreSdkProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider;

  // Kept as a provider and forwarded as is, unlike the other seventeen, so building an action
  // never looks up the private-folder database.
  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  // Only stores references; no provider is called here, so creating the factory resolves no
  // dependency.
  public CloudAppDownloadFileAction_Factory(Provider<LocalFileDao> local_file_daoProvider,
      Provider<Log> logProvider, Provider<Converter> converterProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<Context> contextProvider, Provider<WindowManager> windowManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<RestoreSdk> restoreSdkProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    // Each field keeps the matching provider under the same name, and get reads them back in the
    // action constructor's argument order.
    this.local_file_daoProvider = local_file_daoProvider;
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
    this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
    this.restoreSdkProvider = restoreSdkProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.mediaRestoreFolderItemSourceFactoryProvider = mediaRestoreFolderItemSourceFactoryProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
  }

  @Override
  public CloudAppDownloadFileAction get() {
    // Resolves the providers left to right in the constructor's argument order; if one throws, the
    // remaining ones are not asked and no action is built.
    return newInstance(local_file_daoProvider.get(), logProvider.get(), converterProvider.get(), typeRecognizationUtilsProvider.get(), downloadDescriptionItemHolderProvider.get(), apiConfigManagerProvider.get(), downloadQueueProvider.get(), dataStorageProvider.get(), fileDownloadControllerProvider.get(), thumbnailCacheManagerProvider.get(), contextProvider.get(), windowManagerProvider.get(), preferencesEndPointProvider.get(), digitalVaultRestoreServiceProvider.get(), restoreSdkProvider.get(), permissionManagerProvider.get(), mediaRestoreFolderItemSourceFactoryProvider.get(), privateFolderLocalCacheDatabaseProvider);
  }

  // Static shortcut with exactly the constructor's parameters in the same order, returning a new
  // factory each time.
  public static CloudAppDownloadFileAction_Factory create(
      Provider<LocalFileDao> local_file_daoProvider, Provider<Log> logProvider,
      Provider<Converter> converterProvider,
      Provider<TypeRecognizationUtils> typeRecognizationUtilsProvider,
      Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<DownloadQueue> downloadQueueProvider, Provider<DataStorage> dataStorageProvider,
      Provider<FileDownloadController> fileDownloadControllerProvider,
      Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
      Provider<Context> contextProvider, Provider<WindowManager> windowManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<RestoreSdk> restoreSdkProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<MediaRestoreFolderItemSource.Factory> mediaRestoreFolderItemSourceFactoryProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    return new CloudAppDownloadFileAction_Factory(local_file_daoProvider, logProvider, converterProvider, typeRecognizationUtilsProvider, downloadDescriptionItemHolderProvider, apiConfigManagerProvider, downloadQueueProvider, dataStorageProvider, fileDownloadControllerProvider, thumbnailCacheManagerProvider, contextProvider, windowManagerProvider, preferencesEndPointProvider, digitalVaultRestoreServiceProvider, restoreSdkProvider, permissionManagerProvider, mediaRestoreFolderItemSourceFactoryProvider, privateFolderLocalCacheDatabaseProvider);
  }

  // Builds an action from already resolved values with no lookup except the last argument, which
  // stays a provider; each call creates a new object and advances the action id counter by one.
  public static CloudAppDownloadFileAction newInstance(LocalFileDao local_file_dao, Log log,
      Converter converter, TypeRecognizationUtils typeRecognizationUtils,
      DownloadDescriptionItemHolder downloadDescriptionItemHolder, ApiConfigManager apiConfigManager,
      DownloadQueue downloadQueue, DataStorage dataStorage,
      FileDownloadController fileDownloadController, ThumbnailCacheManager thumbnailCacheManager,
      Context context, WindowManager windowManager, PreferencesEndPoint preferencesEndPoint,
      DigitalVaultRestoreService digitalVaultRestoreService, RestoreSdk restoreSdk,
      PermissionManager permissionManager,
      MediaRestoreFolderItemSource.Factory mediaRestoreFolderItemSourceFactory,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider) {
    // Arguments are positional in the action constructor's order, so this list, the one in get and
    // the constructor must change together.
    return new CloudAppDownloadFileAction(local_file_dao, log, converter, typeRecognizationUtils, downloadDescriptionItemHolder, apiConfigManager, downloadQueue, dataStorage, fileDownloadController, thumbnailCacheManager, context, windowManager, preferencesEndPoint, digitalVaultRestoreService, restoreSdk, permissionManager, mediaRestoreFolderItemSourceFactory, privateFolderLocalCacheDatabaseProvider);
  }
}
