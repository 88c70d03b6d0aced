/*
 * Gives the AssetManager binding by passing a Context to the module's provideAssetManager. The
 * factory stores only the module and a Context provider, and get() resolves the Context lazily.
 * The static helper turns a null from the module into a NullPointerException instead of injecting
 * null.
 */
package com.minonia.android.di;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton marker does not make this class keep the AssetManager it returns; reuse depends on
 * whoever holds it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final CloudAppModelLibraryModule module;

  private final Provider<Context> contextProvider;

  public CloudAppModelLibraryModule_ProvideAssetManagerFactory(CloudAppModelLibraryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module, contextProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideAssetManagerFactory create(
      CloudAppModelLibraryModule module, Provider<Context> contextProvider) {
    return new CloudAppModelLibraryModule_ProvideAssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideAssetManager(CloudAppModelLibraryModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAssetManager(context));
  }
}
