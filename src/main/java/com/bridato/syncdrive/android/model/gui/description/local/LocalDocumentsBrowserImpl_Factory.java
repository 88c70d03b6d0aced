/*
 * Dagger-generated factory for LocalDocumentsBrowserImpl. It keeps one provider for each of the
 * eight constructor dependencies and, on get, resolves them all and calls the constructor. The
 * static create and newInstance methods let the component build the factory or the object
 * directly.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.CloudAppSyncUtils;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope for the component, which caches the instance; this factory itself
 * returns a new browser on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalDocumentsBrowserImpl_Factory implements Factory<LocalDocumentsBrowserImpl> {
  /**
   * The providers match the constructor parameters one for one and in the same order, so adding or
   * reordering a dependency there has to be matched here, in get, in create and in newInstance.
   */
  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ExcludePathsHelper> excludePathsHelperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<CloudAppSyncUtils> syncUtilsProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get.
   */
  public LocalDocumentsBrowserImpl_Factory(Provider<ContentResolver> contentResolverProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppSyncUtils> syncUtilsProvider, Provider<Storage> storageProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.excludePathsHelperProvider = excludePathsHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.storageProvider = storageProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  /**
   * Each provider is called once per get, in constructor order from the content resolver to the
   * media store helper.
   */
  @Override
  public LocalDocumentsBrowserImpl get() {
    return newInstance(contentResolverProvider.get(), excludePathsHelperProvider.get(), apiConfigManagerProvider.get(), syncUtilsProvider.get(), storageProvider.get(), dataStorageProvider.get(), preferencesEndPointProvider.get(), mediaStoreHelperProvider.get());
  }

  /**
   * Static wrapper the generated component uses to turn its providers into this factory.
   */
  public static LocalDocumentsBrowserImpl_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<ExcludePathsHelper> excludePathsHelperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppSyncUtils> syncUtilsProvider, Provider<Storage> storageProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    return new LocalDocumentsBrowserImpl_Factory(contentResolverProvider, excludePathsHelperProvider, apiConfigManagerProvider, syncUtilsProvider, storageProvider, dataStorageProvider, preferencesEndPointProvider, mediaStoreHelperProvider);
  }

  /**
   * Builds the browser from already-resolved dependencies, with no providers involved.
   */
  public static LocalDocumentsBrowserImpl newInstance(
      ContentResolver contentResolver, ExcludePathsHelper excludePathsHelper, ApiConfigManager apiConfigManager,
      CloudAppSyncUtils syncUtils, Storage storage, DataStorage dataStorage,
      PreferencesEndPoint preferencesEndPoint, MediaStoreHelper mediaStoreHelper) {
    return new LocalDocumentsBrowserImpl(contentResolver, excludePathsHelper, apiConfigManager, syncUtils, storage, dataStorage, preferencesEndPoint, mediaStoreHelper);
  }
}
