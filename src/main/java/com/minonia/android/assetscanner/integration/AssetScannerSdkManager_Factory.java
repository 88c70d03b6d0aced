/*
 * Builds AssetScannerSdkManager instances for Dagger from seventeen dependency providers, from the
 * log and context through the three asset scanners and two observers to sync preferences, the
 * local file DAO wrapper and permissions. The constructor or create() stores the providers once.
 * get() then asks every provider for its current value and hands all seventeen to newInstance(),
 * which calls the manager's constructor. Only the final provider fields persist between calls, and
 * no built manager is kept, so each get() call repeats the whole lookup.
 */
package com.minonia.android.assetscanner.integration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.local.DescriptionItemBuilder;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.LocalFileDaoWrapper;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil;
import com.minonia.android.assetscanner.integration.validator.AssetFolderItemValidator;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.manager.DocumentAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here as metadata, and the factory does not enforce it,
 * because get() constructs a new manager on every call. Single-instance behaviour therefore
 * depends on whatever holds this factory caching its first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AssetScannerSdkManager_Factory implements Factory<AssetScannerSdkManager> {
  // Each field holds a provider rather than a value, so no dependency is created until get() runs,
  // and every get() call asks each provider again. All seventeen fields are final and are assigned
  // only in the constructor.
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider;

  private final Provider<DocumentAssetScanner> documentAssetScannerProvider;

  private final Provider<MusicAssetScanner> musicAssetScannerProvider;

  private final Provider<DescriptionItemBuilder> descriptionItemBuilderProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<AssetScannerUtil> assetScannerUtilProvider;

  private final Provider<PhotoVideoObserver> photoVideoObserverProvider;

  private final Provider<MusicAssetObserver> musicAssetObserverProvider;

  private final Provider<LocalMediaManager> localMediaManagerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  // Stores the providers exactly as given, with no null checks and no lookups. A null provider
  // shows up only later, as a NullPointerException when get() calls it.
  public AssetScannerSdkManager_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
      Provider<DocumentAssetScanner> documentAssetScannerProvider,
      Provider<MusicAssetScanner> musicAssetScannerProvider,
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider,
      Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<PhotoVideoObserver> photoVideoObserverProvider,
      Provider<MusicAssetObserver> musicAssetObserverProvider,
      Provider<LocalMediaManager> localMediaManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.photoVideoAssetScannerProvider = photoVideoAssetScannerProvider;
    this.documentAssetScannerProvider = documentAssetScannerProvider;
    this.musicAssetScannerProvider = musicAssetScannerProvider;
    this.descriptionItemBuilderProvider = descriptionItemBuilderProvider;
    this.storageProvider = storageProvider;
    this.assetFolderItemValidatorFactoryProvider = assetFolderItemValidatorFactoryProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.assetScannerUtilProvider = assetScannerUtilProvider;
    this.photoVideoObserverProvider = photoVideoObserverProvider;
    this.musicAssetObserverProvider = musicAssetObserverProvider;
    this.localMediaManagerProvider = localMediaManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.localFileDaoWrapperProvider = localFileDaoWrapperProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  @Override
  public AssetScannerSdkManager get() {
    // Java evaluates these arguments left to right, so the log provider is queried first and the
    // permission manager's provider last. If any provider throws, the later providers are never
    // queried and no manager is built.
    return newInstance(logProvider.get(), contextProvider.get(), photoVideoAssetScannerProvider.get(), documentAssetScannerProvider.get(), musicAssetScannerProvider.get(), descriptionItemBuilderProvider.get(), storageProvider.get(), assetFolderItemValidatorFactoryProvider.get(), mediaStoreHelperProvider.get(), apiConfigManagerProvider.get(), assetScannerUtilProvider.get(), photoVideoObserverProvider.get(), musicAssetObserverProvider.get(), localMediaManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), localFileDaoWrapperProvider.get(), permissionManagerProvider.get());
  }

  // Static counterpart of the constructor that takes the same seventeen providers in the same
  // order and returns a new factory. It adds no validation or caching of its own.
  public static AssetScannerSdkManager_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<PhotoVideoAssetScanner> photoVideoAssetScannerProvider,
      Provider<DocumentAssetScanner> documentAssetScannerProvider,
      Provider<MusicAssetScanner> musicAssetScannerProvider,
      Provider<DescriptionItemBuilder> descriptionItemBuilderProvider,
      Provider<Storage> storageProvider,
      Provider<AssetFolderItemValidator.Factory> assetFolderItemValidatorFactoryProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AssetScannerUtil> assetScannerUtilProvider,
      Provider<PhotoVideoObserver> photoVideoObserverProvider,
      Provider<MusicAssetObserver> musicAssetObserverProvider,
      Provider<LocalMediaManager> localMediaManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<LocalFileDaoWrapper> localFileDaoWrapperProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new AssetScannerSdkManager_Factory(logProvider, contextProvider, photoVideoAssetScannerProvider, documentAssetScannerProvider, musicAssetScannerProvider, descriptionItemBuilderProvider, storageProvider, assetFolderItemValidatorFactoryProvider, mediaStoreHelperProvider, apiConfigManagerProvider, assetScannerUtilProvider, photoVideoObserverProvider, musicAssetObserverProvider, localMediaManagerProvider, syncConfigurationPrefHelperProvider, localFileDaoWrapperProvider, permissionManagerProvider);
  }

  // Builds a manager directly from values that are already resolved, bypassing the providers.
  // Callers that hold the dependencies themselves can construct one without wrapping each
  // dependency in a provider.
  public static AssetScannerSdkManager newInstance(Log log, Context context,
      PhotoVideoAssetScanner photoVideoAssetScanner, DocumentAssetScanner documentAssetScanner,
      MusicAssetScanner musicAssetScanner, DescriptionItemBuilder descriptionItemBuilder,
      Storage storage,
      AssetFolderItemValidator.Factory assetFolderItemValidatorFactory,
      MediaStoreHelper mediaStoreHelper, ApiConfigManager apiConfigManager,
      AssetScannerUtil assetScannerUtil, PhotoVideoObserver photoVideoObserver,
      MusicAssetObserver musicAssetObserver, LocalMediaManager localMediaManager,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper,
      LocalFileDaoWrapper localFileDaoWrapper, PermissionManager permissionManager) {
    // Arguments are passed by position, in the order the manager's constructor declares them. This
    // is the one place where those positions are mapped, so a change to that constructor needs the
    // same change here and in the argument list that get() builds.
    return new AssetScannerSdkManager(log, context, photoVideoAssetScanner, documentAssetScanner, musicAssetScanner, descriptionItemBuilder, storage, assetFolderItemValidatorFactory, mediaStoreHelper, apiConfigManager, assetScannerUtil, photoVideoObserver, musicAssetObserver, localMediaManager, syncConfigurationPrefHelper, localFileDaoWrapper, permissionManager);
  }
}
