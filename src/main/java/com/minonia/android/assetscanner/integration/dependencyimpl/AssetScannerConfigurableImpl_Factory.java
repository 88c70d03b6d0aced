/*
 * Supplies AssetScannerConfigurableImpl instances for Dagger from six providers: log, API
 * configuration manager, sync state, data storage, sync utilities and the media new-folder
 * handler. The constructor or create() stores the providers. get() resolves all six in declaration
 * order and passes them to newInstance(), which calls the implementation's constructor. Only the
 * final provider fields are kept between calls.
 */
package com.minonia.android.assetscanner.integration.dependencyimpl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation carries no value, so this binding is unscoped, unlike the Singleton-scoped
 * factories beside it. Each request for the implementation runs get() and builds a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AssetScannerConfigurableImpl_Factory implements Factory<AssetScannerConfigurableImpl> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<SyncState> syncStateProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  private final Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider;

  public AssetScannerConfigurableImpl_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncState> syncStateProvider,
      Provider<DataStorage> dataStorageProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.mediaNewFolderHandlerProvider = mediaNewFolderHandlerProvider;
  }

  @Override
  public AssetScannerConfigurableImpl get() {
    // Arguments are evaluated left to right, so logProvider is asked first and
    // mediaNewFolderHandlerProvider last. A provider that throws stops construction before any
    // later provider is queried.
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), syncStateProvider.get(), dataStorageProvider.get(), syncUtilsProvider.get(), mediaNewFolderHandlerProvider.get());
  }

  // Static twin of the constructor with an identical parameter order. It only wraps the providers
  // in a new factory.
  public static AssetScannerConfigurableImpl_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<SyncState> syncStateProvider,
      Provider<DataStorage> dataStorageProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<MediaNewFolderHandler> mediaNewFolderHandlerProvider) {
    return new AssetScannerConfigurableImpl_Factory(logProvider, apiConfigManagerProvider, syncStateProvider, dataStorageProvider, syncUtilsProvider, mediaNewFolderHandlerProvider);
  }

  // Constructs the implementation from values already in hand, in the same order get() supplies
  // them. The argument order here must track the implementation's constructor.
  public static AssetScannerConfigurableImpl newInstance(Log log,
      ApiConfigManager apiConfigManager, SyncState syncState, DataStorage dataStorage,
      SyncUtils syncUtils, MediaNewFolderHandler mediaNewFolderHandler) {
    return new AssetScannerConfigurableImpl(log, apiConfigManager, syncState, dataStorage, syncUtils, mediaNewFolderHandler);
  }
}
