/*
 * Dagger factory for the ObjectOutputStreamFactory binding. It pulls an
 * ObjectOutputStreamFactoryImpl from its provider and passes it through the module's
 * provideObjectOutputStreamFactory, which exposes it under the interface type. Singleton scope
 * appears only as metadata, and get() keeps no cached value and calls the module on every
 * invocation.
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.ObjectOutputStreamFactory;
import com.minonia.mobilecomponents.android.storage.io.ObjectOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageLibraryModule_ProvideObjectOutputStreamFactoryFactory implements Factory<ObjectOutputStreamFactory> {
  private final StorageLibraryModule module;

  private final Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryProvider;

  @Override
  public ObjectOutputStreamFactory get() {
    // The argument is fetched from the provider at call time, so it reflects that provider's own
    // scoping.
    return provideObjectOutputStreamFactory(module, objectOutputStreamFactoryProvider.get());
  }

  public StorageLibraryModule_ProvideObjectOutputStreamFactoryFactory(StorageLibraryModule module,
      Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryProvider) {
    this.module = module;
    this.objectOutputStreamFactoryProvider = objectOutputStreamFactoryProvider;
  }

  public static StorageLibraryModule_ProvideObjectOutputStreamFactoryFactory create(
      StorageLibraryModule module,
      Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryProvider) {
    // Static creator equivalent to the public constructor.
    return new StorageLibraryModule_ProvideObjectOutputStreamFactoryFactory(module, objectOutputStreamFactoryProvider);
  }

  public static ObjectOutputStreamFactory provideObjectOutputStreamFactory(
      StorageLibraryModule module, ObjectOutputStreamFactoryImpl objectOutputStreamFactory) {
    // A null return from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(module.provideObjectOutputStreamFactory(objectOutputStreamFactory));
  }
}
