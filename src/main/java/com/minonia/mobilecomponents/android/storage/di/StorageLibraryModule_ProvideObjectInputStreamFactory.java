/*
 * Dagger factory for the ObjectInputStreamFactory binding. get() takes an
 * ObjectInputStream.Factory from its provider and passes it to the module's
 * provideObjectInputStream. Singleton scope is recorded as metadata only, and this class itself
 * produces a result on each get().
 */
package com.minonia.mobilecomponents.android.storage.di;

import com.minonia.mobilecomponents.android.storage.io.ObjectInputStream;
import com.minonia.mobilecomponents.android.storage.io.ObjectInputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorageLibraryModule_ProvideObjectInputStreamFactory implements Factory<ObjectInputStreamFactory> {
  private final StorageLibraryModule module;

  private final Provider<ObjectInputStream.Factory> factoryProvider;

  @Override
  public ObjectInputStreamFactory get() {
    // The provider is consulted on every get(), so its own scoping decides whether the argument is
    // shared between calls.
    return provideObjectInputStream(module, factoryProvider.get());
  }

  public StorageLibraryModule_ProvideObjectInputStreamFactory(StorageLibraryModule module,
      Provider<ObjectInputStream.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  public static StorageLibraryModule_ProvideObjectInputStreamFactory create(
      StorageLibraryModule module, Provider<ObjectInputStream.Factory> factoryProvider) {
    return new StorageLibraryModule_ProvideObjectInputStreamFactory(module, factoryProvider);
  }

  public static ObjectInputStreamFactory provideObjectInputStream(StorageLibraryModule module,
      ObjectInputStream.Factory factory) {
    // Fails with an exception if the module method returns null, so the binding never yields null.
    return Preconditions.checkNotNullFromProvides(module.provideObjectInputStream(factory));
  }
}
