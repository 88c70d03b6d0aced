/*
 * Supplies the platform StorageManager, recorded as Singleton-scoped, by passing a Context from
 * its provider to the module's provideStorageManager. The static helper makes the same call for a
 * caller that already holds a Context, and both paths reject a null result.
 */
package com.minonia.android.di;

import android.content.Context;
import android.os.storage.StorageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideStorageManagerFactory
    implements Factory<StorageManager> {
  private final ModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public ModelLibraryModule_ProvideStorageManagerFactory(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageManager get() {
    // A null StorageManager from the module raises an exception here; nothing is cached, so each
    // get() calls the module again.
    return Preconditions.checkNotNullFromProvides(
        module.provideStorageManager(contextProvider.get()));
  }

  public static ModelLibraryModule_ProvideStorageManagerFactory create(
      ModelLibraryModule module, Provider<Context> contextProvider) {
    return new ModelLibraryModule_ProvideStorageManagerFactory(module, contextProvider);
  }

  public static StorageManager provideStorageManager(ModelLibraryModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideStorageManager(context));
  }
}
