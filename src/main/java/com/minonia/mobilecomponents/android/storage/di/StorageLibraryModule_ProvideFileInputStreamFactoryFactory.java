/*
 * Dagger factory for the FileInputStreamFactory binding. get() obtains a
 * FileInputStreamFactoryImpl from its provider and routes it through the module's
 * provideFileInputStreamFactory, which exposes it under the interface type. The Singleton scope is
 * metadata only, and this class keeps no instance and calls the module every time.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileInputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageLibraryModule_ProvideFileInputStreamFactoryFactory implements Factory<FileInputStreamFactory> {
  private final StorageLibraryModule module;

  private final Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryProvider;

  @Override
  public FileInputStreamFactory get() {
    // Each call builds a fresh argument from the provider before calling the module.
    return provideFileInputStreamFactory(module, fileInputStreamFactoryProvider.get());
  }

  public StorageLibraryModule_ProvideFileInputStreamFactoryFactory(StorageLibraryModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryProvider) {
    this.module = module;
    this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
  }

  public static StorageLibraryModule_ProvideFileInputStreamFactoryFactory create(
      StorageLibraryModule module,
      Provider<FileInputStreamFactoryImpl> fileInputStreamFactoryProvider) {
    return new StorageLibraryModule_ProvideFileInputStreamFactoryFactory(module, fileInputStreamFactoryProvider);
  }

  public static FileInputStreamFactory provideFileInputStreamFactory(
      StorageLibraryModule module, FileInputStreamFactoryImpl fileInputStreamFactory) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers of the
    // binding never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideFileInputStreamFactory(fileInputStreamFactory));
  }
}
