/*
 * Dagger factory for the FileOutputStreamFactory binding, built by handing a
 * FileOutputStreamFactoryImpl from its provider to the module's provideFileOutputStreamFactory.
 * The Singleton annotation is only recorded as metadata, and get() holds no cache and calls the
 * module on every invocation. A single shared instance therefore depends on the component that
 * wraps this factory.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageLibraryModule_ProvideFileOutputStreamFactoryFactory implements Factory<FileOutputStreamFactory> {
  private final StorageLibraryModule module;

  private final Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryProvider;

  @Override
  public FileOutputStreamFactory get() {
    // The implementation is requested from its provider at call time and is not captured at
    // construction.
    return provideFileOutputStreamFactory(module, fileOutputStreamFactoryProvider.get());
  }

  public StorageLibraryModule_ProvideFileOutputStreamFactoryFactory(StorageLibraryModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryProvider) {
    this.module = module;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
  }

  public static StorageLibraryModule_ProvideFileOutputStreamFactoryFactory create(
      StorageLibraryModule module,
      Provider<FileOutputStreamFactoryImpl> fileOutputStreamFactoryProvider) {
    return new StorageLibraryModule_ProvideFileOutputStreamFactoryFactory(module, fileOutputStreamFactoryProvider);
  }

  public static FileOutputStreamFactory provideFileOutputStreamFactory(
      StorageLibraryModule module, FileOutputStreamFactoryImpl fileOutputStreamFactory) {
    // A null from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(module.provideFileOutputStreamFactory(fileOutputStreamFactory));
  }
}
