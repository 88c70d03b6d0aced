/*
 * Maps a CloudAppDataStorage from its provider to the DataStorage interface through the module's
 * provideDataStorage, returning the result only if it is non-null. The constructor and create()
 * just store references, and all work happens in get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CloudAppDataStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked singleton-scoped in metadata while keeping no cached storage object itself.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudAppModelLibraryModule_ProvideDataStorageFactory implements Factory<DataStorage> {
  private final CloudAppModelLibraryModule module;

  /**
   * Called on each get(); any exception it throws passes straight out of get().
   */
  private final Provider<CloudAppDataStorage> cloudAppDataStorageProvider;

  public CloudAppModelLibraryModule_ProvideDataStorageFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppDataStorage> cloudAppDataStorageProvider) {
    this.module = module;
    this.cloudAppDataStorageProvider = cloudAppDataStorageProvider;
  }

  @Override
  public DataStorage get() {
    return provideDataStorage(module, cloudAppDataStorageProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideDataStorageFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppDataStorage> cloudAppDataStorageProvider) {
    return new CloudAppModelLibraryModule_ProvideDataStorageFactory(module, cloudAppDataStorageProvider);
  }

  public static DataStorage provideDataStorage(CloudAppModelLibraryModule instance,
      CloudAppDataStorage cloudAppDataStorage) {
    // Throws NullPointerException when provideDataStorage returns null, so callers never receive a
    // null DataStorage.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStorage(cloudAppDataStorage));
  }
}
