/*
 * Supplies the JsonStore interface by fetching a JsonStoreImpl from its provider and passing it to
 * CloudAppModelLibraryModule.provideJsonStore, returning the non-null result. The Singleton scope
 * is only recorded as metadata; this class keeps no instance, so holding a single JsonStore has to
 * happen around it.
 */
package com.minonia.android.di;

import com.minonia.vzauthentication.dependencies.JsonStore;
import com.minonia.vzauthentication.dependencies.JsonStoreImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideJsonStoreFactory implements Factory<JsonStore> {
  private final CloudAppModelLibraryModule module;

  private final Provider<JsonStoreImpl> jsonStoreProvider;

  public CloudAppModelLibraryModule_ProvideJsonStoreFactory(CloudAppModelLibraryModule module,
      Provider<JsonStoreImpl> jsonStoreProvider) {
    this.module = module;
    this.jsonStoreProvider = jsonStoreProvider;
  }

  @Override
  public JsonStore get() {
    // Each call pulls a JsonStoreImpl from the provider before asking the module, so the module is
    // handed a concrete instance rather than a provider.
    return provideJsonStore(module, jsonStoreProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideJsonStoreFactory create(
      CloudAppModelLibraryModule module, Provider<JsonStoreImpl> jsonStoreProvider) {
    return new CloudAppModelLibraryModule_ProvideJsonStoreFactory(module, jsonStoreProvider);
  }

  public static JsonStore provideJsonStore(CloudAppModelLibraryModule instance,
      JsonStoreImpl jsonStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonStore(jsonStore));
  }
}
