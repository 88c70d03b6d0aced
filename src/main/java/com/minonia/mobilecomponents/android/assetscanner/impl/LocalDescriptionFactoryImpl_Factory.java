/*
 * Dagger Factory that builds LocalDescriptionFactoryImpl from seven injected providers, one per
 * constructor argument. The constructor and create only store the providers, so nothing is
 * resolved until get() is called. get() then asks every provider for a value and passes the
 * results to newInstance. newInstance can also be called directly with ready objects, bypassing
 * the providers entirely.
 */
package com.minonia.mobilecomponents.android.assetscanner.impl;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.assetscanner.helper.LocalDescriptionHelper;
import com.minonia.mobilecomponents.android.assetscanner.util.AssetFolderItemBuilder;
import com.minonia.mobilecomponents.android.assetscanner.util.FilePathHashtableHandler;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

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
public final class LocalDescriptionFactoryImpl_Factory implements Factory<LocalDescriptionFactoryImpl> {
  // Each field holds a provider rather than the dependency itself, so the dependency is resolved
  // only inside get().
  private final Provider<Context> contextProvider;

  private final Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider;

  private final Provider<LocalDescriptionHelper> localDescriptionHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider;

  public LocalDescriptionFactoryImpl_Factory(Provider<Context> contextProvider,
      Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<Storage> storageProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider) {
    this.contextProvider = contextProvider;
    this.filePathHashtableHandlerProvider = filePathHashtableHandlerProvider;
    this.localDescriptionHelperProvider = localDescriptionHelperProvider;
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.assetFolderItemBuilderProvider = assetFolderItemBuilderProvider;
  }

  @Override
  public LocalDescriptionFactoryImpl get() {
    // Calls get() on each provider in the order of the LocalDescriptionFactoryImpl constructor
    // parameters; if a provider throws, creation stops before the constructor runs.
    return newInstance(contextProvider.get(), filePathHashtableHandlerProvider.get(), localDescriptionHelperProvider.get(), logProvider.get(), storageProvider.get(), mediaStoreHelperProvider.get(), assetFolderItemBuilderProvider.get());
  }

  public static LocalDescriptionFactoryImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<FilePathHashtableHandler> filePathHashtableHandlerProvider,
      Provider<LocalDescriptionHelper> localDescriptionHelperProvider, Provider<Log> logProvider,
      Provider<Storage> storageProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<AssetFolderItemBuilder> assetFolderItemBuilderProvider) {
    // Does the same as the constructor, as a static entry point that callers use instead of new.
    return new LocalDescriptionFactoryImpl_Factory(contextProvider, filePathHashtableHandlerProvider, localDescriptionHelperProvider, logProvider, storageProvider, mediaStoreHelperProvider, assetFolderItemBuilderProvider);
  }

  public static LocalDescriptionFactoryImpl newInstance(Context context,
      FilePathHashtableHandler filePathHashtableHandler,
      LocalDescriptionHelper localDescriptionHelper, Log log, Storage storage,
      MediaStoreHelper mediaStoreHelper, AssetFolderItemBuilder assetFolderItemBuilder) {
    // Passes the dependencies straight to the LocalDescriptionFactoryImpl constructor, in the same
    // order that get() resolved them.
    return new LocalDescriptionFactoryImpl(context, filePathHashtableHandler, localDescriptionHelper, log, storage, mediaStoreHelper, assetFolderItemBuilder);
  }
}
