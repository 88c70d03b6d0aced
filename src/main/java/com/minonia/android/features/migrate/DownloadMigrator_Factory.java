/*
 * Builds DownloadMigrator objects from six injected providers. create wraps the providers in a
 * factory, and get resolves every one of them and passes the results to newInstance, which calls
 * the constructor directly. newInstance can also be called on its own with ready-made values,
 * bypassing the providers entirely.
 */
package com.minonia.android.features.migrate;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DownloadMigrator_Factory implements Factory<DownloadMigrator> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<CloudAppDataStorage> dataStorageProvider;

  /**
   * Supplies the CoroutineContextProvider that reaches the constructor as its contextPool
   * argument.
   */
  private final Provider<CoroutineContextProvider> contextPoolProvider;

  private final Provider<Storage> storageProvider;

  public DownloadMigrator_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<CloudAppDataStorage> dataStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<Storage> storageProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.contextPoolProvider = contextPoolProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DownloadMigrator get() {
    // Each provider is resolved here, at the moment get is called, in the constructor's argument
    // order. If any provider throws, no DownloadMigrator is built and the exception reaches the
    // caller of get.
    return newInstance(contextProvider.get(), logProvider.get(), mediaStoreHelperProvider.get(), dataStorageProvider.get(), contextPoolProvider.get(), storageProvider.get());
  }

  /**
   * Static entry point that only stores the six providers. Nothing is resolved until get runs.
   */
  public static DownloadMigrator_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<CloudAppDataStorage> dataStorageProvider,
      Provider<CoroutineContextProvider> contextPoolProvider,
      Provider<Storage> storageProvider) {
    return new DownloadMigrator_Factory(contextProvider, logProvider, mediaStoreHelperProvider, dataStorageProvider, contextPoolProvider, storageProvider);
  }

  /**
   * Arguments are passed positionally, so their order must track the DownloadMigrator constructor
   * exactly.
   */
  public static DownloadMigrator newInstance(Context context, Log log,
      MediaStoreHelper mediaStoreHelper, CloudAppDataStorage dataStorage,
      CoroutineContextProvider contextPool, Storage storage) {
    return new DownloadMigrator(context, log, mediaStoreHelper, dataStorage, contextPool, storage);
  }
}
