/*
 * Builds LocalFileBrowserImpl instances by combining eight injected providers with a validator
 * list passed on each call. get pulls one value from each provider at call time and passes them,
 * with the list, to newInstance, which calls the constructor in its parameter order. create is a
 * static shortcut to the constructor.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.ContentResolver;
import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemValidating;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LocalFileBrowserImpl_Factory  {
  private final Provider<Log> logProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AssetScannerConfigurable> assetScannerConfigurableProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<LocalPaginatedFolderItemSource.Factory> paginatedFolderItemSourceFactoryProvider;

  /**
   * Only stores the providers; no value is taken from them until get is called.
   */
  public LocalFileBrowserImpl_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Storage> storageProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<LocalPaginatedFolderItemSource.Factory> paginatedFolderItemSourceFactoryProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.assetScannerConfigurableProvider = assetScannerConfigurableProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.storageProvider = storageProvider;
    this.assetFolderItemBuilderProvider = assetFolderItemBuilderProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.paginatedFolderItemSourceFactoryProvider = paginatedFolderItemSourceFactoryProvider;
  }

  public static LocalFileBrowserImpl_Factory create(Provider<Log> logProvider,
      Provider<Context> contextProvider,
      Provider<AssetScannerConfigurable> assetScannerConfigurableProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Storage> storageProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<LocalPaginatedFolderItemSource.Factory> paginatedFolderItemSourceFactoryProvider) {
    return new LocalFileBrowserImpl_Factory(logProvider, contextProvider, assetScannerConfigurableProvider, contentResolverProvider, storageProvider, assetFolderItemBuilderProvider, mediaStoreHelperProvider, paginatedFolderItemSourceFactoryProvider);
  }

  /**
   * Arguments must follow the LocalFileBrowserImpl constructor order, with the per-instance
   * validator list last.
   */
  public static LocalFileBrowserImpl newInstance(Log log, Context context,
      AssetScannerConfigurable assetConfig, ContentResolver contentResolver, Storage storage,
      AssetFolderItemBuilder assetFolderItemBuilder, MediaStoreHelper mediaStoreHelper,
      LocalPaginatedFolderItemSource.Factory paginatedFolderItemSourceFactory,
      List<FolderItemValidating> folderItemValidatingArrayList) {
    return new LocalFileBrowserImpl(log, context, assetConfig, contentResolver, storage, assetFolderItemBuilder, mediaStoreHelper, paginatedFolderItemSourceFactory, folderItemValidatingArrayList);
  }

  /**
   * Each call asks every provider again, so whether instances share a dependency depends on how
   * that provider is scoped.
   */
  public LocalFileBrowserImpl get(List<FolderItemValidating> folderItemValidatingArrayList) {
    return newInstance(logProvider.get(), contextProvider.get(), assetScannerConfigurableProvider.get(), contentResolverProvider.get(), storageProvider.get(), assetFolderItemBuilderProvider.get(), mediaStoreHelperProvider.get(), paginatedFolderItemSourceFactoryProvider.get(), folderItemValidatingArrayList);
  }
}
