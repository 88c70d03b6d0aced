/*
 * Maps a JsonStoreImpl to the JsonStore binding. get() resolves the implementation, then the
 * static helper calls the module's provideJsonStore and returns its result after a null check.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.vzauthentication.dependencies.JsonStore;
import com.minonia.vzauthentication.dependencies.JsonStoreImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Declared Singleton, though the factory holds no instance and calls the module on each get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideJsonStoreFactory implements Factory<JsonStore> {
  private final SolutionSdkProviderModule module;

  private final Provider<JsonStoreImpl> jsonStoreProvider;

  /**
   * Arguments are stored unchecked; a null module or provider fails only when get() first runs.
   */
  public SolutionSdkProviderModule_ProvideJsonStoreFactory(SolutionSdkProviderModule module,
      Provider<JsonStoreImpl> jsonStoreProvider) {
    this.module = module;
    this.jsonStoreProvider = jsonStoreProvider;
  }

  @Override
  public JsonStore get() {
    return provideJsonStore(module, jsonStoreProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideJsonStoreFactory create(
      SolutionSdkProviderModule module, Provider<JsonStoreImpl> jsonStoreProvider) {
    return new SolutionSdkProviderModule_ProvideJsonStoreFactory(module, jsonStoreProvider);
  }

  public static JsonStore provideJsonStore(SolutionSdkProviderModule instance,
      JsonStoreImpl jsonStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideJsonStore(jsonStore));
  }
}
