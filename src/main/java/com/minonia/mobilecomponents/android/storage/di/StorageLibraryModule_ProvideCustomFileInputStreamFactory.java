/*
 * Dagger factory that produces the CustomFileInputStreamFactory binding by pulling a
 * CustomFileInputStream.Factory from its provider and passing it to the module's
 * provideCustomFileInputStream method. The Singleton scope is only recorded as metadata, and get()
 * calls the module on every invocation, so any caching is left to the component that wraps this
 * factory.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStream;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageLibraryModule_ProvideCustomFileInputStreamFactory implements Factory<CustomFileInputStreamFactory> {
  private final StorageLibraryModule module;

  private final Provider<CustomFileInputStream.Factory> factoryProvider;

  @Override
  public CustomFileInputStreamFactory get() {
    // The dependency is resolved here, when get() runs, and not in the constructor.
    return provideCustomFileInputStream(module, factoryProvider.get());
  }

  public StorageLibraryModule_ProvideCustomFileInputStreamFactory(StorageLibraryModule module,
      Provider<CustomFileInputStream.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static StorageLibraryModule_ProvideCustomFileInputStreamFactory create(
      StorageLibraryModule module,
      Provider<CustomFileInputStream.Factory> factoryProvider) {
    return new StorageLibraryModule_ProvideCustomFileInputStreamFactory(module, factoryProvider);
  }

  public static CustomFileInputStreamFactory provideCustomFileInputStream(
      StorageLibraryModule module, CustomFileInputStream.Factory factory) {
    // If the module method returns null, this throws an exception, so null never reaches the
    // graph.
    return Preconditions.checkNotNullFromProvides(module.provideCustomFileInputStream(factory));
  }
}
