/*
 * Dagger factory for the RandomAccessFileFactory binding. get() takes a
 * RandomAccessFileFactoryImpl from its provider, hands it to the module's
 * provideRandomAccessFileFactory and returns the result under the interface type. The Singleton
 * scope is metadata only, and this class stores no instance, so one shared object exists only if
 * the enclosing component caches it.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactory;
import com.minonia.mobilecomponents.android.storage.io.RandomAccessFileFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageLibraryModule_ProvideRandomAccessFileFactoryFactory implements Factory<RandomAccessFileFactory> {
  private final StorageLibraryModule module;

  private final Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryProvider;

  @Override
  public RandomAccessFileFactory get() {
    // The implementation is resolved here and not in the constructor, so it is not created until
    // the binding is first requested.
    return provideRandomAccessFileFactory(module, randomAccessFileFactoryProvider.get());
  }

  public StorageLibraryModule_ProvideRandomAccessFileFactoryFactory(StorageLibraryModule module,
      Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryProvider) {
    this.module = module;
    this.randomAccessFileFactoryProvider = randomAccessFileFactoryProvider;
  }

  public static StorageLibraryModule_ProvideRandomAccessFileFactoryFactory create(
      StorageLibraryModule module,
      Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryProvider) {
    return new StorageLibraryModule_ProvideRandomAccessFileFactoryFactory(module, randomAccessFileFactoryProvider);
  }

  public static RandomAccessFileFactory provideRandomAccessFileFactory(
      StorageLibraryModule module, RandomAccessFileFactoryImpl randomAccessFileFactory) {
    // Throws if the module method returns null, so the binding is never null.
    return Preconditions.checkNotNullFromProvides(module.provideRandomAccessFileFactory(randomAccessFileFactory));
  }
}
