/*
 * Builds AssetFolderItemBuilder objects for Dagger from four providers. The constructor only
 * stores the providers. Each get() asks every provider for a current value and passes the four
 * values, in order, to the builder's constructor. Nothing is cached, so every get() yields a new
 * builder, and any provider that makes new objects is called again.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AssetFolderItemBuilder_Factory implements Factory<AssetFolderItemBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public AssetFolderItemBuilder_Factory(
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Storage> storageProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.storageProvider = storageProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  @Override
  public AssetFolderItemBuilder get() {
    return newInstance(
        logProvider.get(),
        fileFactoryProvider.get(),
        storageProvider.get(),
        mediaStoreHelperProvider.get());
  }

  public static AssetFolderItemBuilder_Factory create(
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Storage> storageProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider) {
    // Returns a new factory on each call, because each factory carries its own providers and there
    // is no shared instance to hand out.
    return new AssetFolderItemBuilder_Factory(logProvider, fileFactoryProvider, storageProvider, mediaStoreHelperProvider);
  }

  /**
   * Constructs the builder straight from values that are already at hand, without touching any
   * provider.
   */
  public static AssetFolderItemBuilder newInstance(Log log, FileFactory fileFactory,
      Storage storage, MediaStoreHelper mediaStoreHelper) {
    return new AssetFolderItemBuilder(log, fileFactory, storage, mediaStoreHelper);
  }
}
