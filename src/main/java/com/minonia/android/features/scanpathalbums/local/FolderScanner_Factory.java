/*
 * Supplies FolderScanner instances for dependency injection from ten providers captured at
 * construction. get() resolves nine of them right away. It passes the PermissionManager provider
 * on unresolved, so the scanner can look up the permission manager later rather than at
 * construction. The static create and newInstance methods let callers build the factory, or a
 * scanner, directly. They take arguments in the same order the constructors use.
 */
package com.minonia.android.features.scanpathalbums.local;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.impl.LocalFileBrowserImpl;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata names no scope, so the binding is unscoped. Nothing here caches a FolderScanner,
 * and each get() returns a fresh scanner after calling all nine resolved providers again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FolderScanner_Factory implements Factory<FolderScanner> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Build> buildProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  // Holds a provider of the nested LocalFileBrowserImpl.Factory type. get() passes on the resolved
  // factory object, not a LocalFileBrowserImpl instance.
  private final Provider<LocalFileBrowserImpl.Factory> localFileBrowserImplFactoryProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  private final Provider<BackupPathHelper> backupPathHelperProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  // The constructor only stores the providers and calls none of them. Building this factory
  // resolves no dependency; that happens on each get().
  public FolderScanner_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Build> buildProvider,
      Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocalFileBrowserImpl.Factory> localFileBrowserImplFactoryProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.buildProvider = buildProvider;
    this.contextProvider = contextProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.localFileBrowserImplFactoryProvider = localFileBrowserImplFactoryProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public FolderScanner get() {
    // Java evaluates arguments left to right, so the log provider is called first and the media
    // store helper provider last. permissionManagerProvider is skipped because it is passed as is.
    // Argument order must stay in step with newInstance and the FolderScanner constructor.
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), buildProvider.get(), contextProvider.get(), dataStorageProvider.get(), permissionManagerProvider, localFileBrowserImplFactoryProvider.get(), assetScannerUtilProvider.get(), backupPathHelperProvider.get(), mediaStoreHelperProvider.get());
  }

  public static FolderScanner_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Build> buildProvider,
      Provider<Context> contextProvider, Provider<DataStorage> dataStorageProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<LocalFileBrowserImpl.Factory> localFileBrowserImplFactoryProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<BackupPathHelper> backupPathHelperProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    return new FolderScanner_Factory(logProvider, apiConfigManagerProvider, buildProvider, contextProvider, dataStorageProvider, permissionManagerProvider, localFileBrowserImplFactoryProvider, assetScannerUtilProvider, backupPathHelperProvider, mediaStoreHelperProvider);
  }

  // Takes already resolved dependencies, except permissionManagerProvider, which stays a Provider.
  // Callers can build a scanner directly without this factory's stored providers.
  public static FolderScanner newInstance(Log log, ApiConfigManager apiConfigManager, Build build,
      Context context, DataStorage dataStorage, Provider<PermissionManager> permissionManagerProvider,
      LocalFileBrowserImpl.Factory localFileBrowserImplFactory,
      AssetScannerUtil assetScannerUtil, BackupPathHelper backupPathHelper,
      MediaStoreHelper mediaStoreHelper) {
    return new FolderScanner(log, apiConfigManager, build, context, dataStorage, permissionManagerProvider, localFileBrowserImplFactory, assetScannerUtil, backupPathHelper, mediaStoreHelper);
  }
}
