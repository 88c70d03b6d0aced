/*
 * Derives an Android AssetManager from a Context for Dagger injection by calling
 * ModelNopModule.provideAssetManager with the Context from the provider. Each get call reads the
 * Context provider again and calls the module again.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final ModelNopModule module;

  private final Provider<Context> contextProvider;

  public ModelNopModule_ProvideAssetManagerFactory(ModelNopModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module, contextProvider.get());
  }

  public static ModelNopModule_ProvideAssetManagerFactory create(ModelNopModule module,
      Provider<Context> contextProvider) {
    return new ModelNopModule_ProvideAssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideAssetManager(ModelNopModule instance, Context context) {
    // The module's result is null-checked, so a module that returns null for the given Context
    // fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetManager(context));
  }
}
