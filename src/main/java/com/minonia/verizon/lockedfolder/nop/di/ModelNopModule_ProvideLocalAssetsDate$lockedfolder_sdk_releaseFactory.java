/*
 * Supplies a Named String derived from Android Resources. Each get() takes a Resources object from
 * its Provider, and ModelNopModule turns it into the local assets date string. The constructor and
 * create() only store the module and provider.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Two annotations matter here. Singleton scope is recorded without any caching in this class, and
 * the Named qualifier keeps this String apart from other String bindings.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelNopModule_ProvideLocalAssetsDate$lockedfolder_sdk_releaseFactory implements Factory<String> {
  private final ModelNopModule module;

  private final Provider<Resources> resourcesProvider;

  public ModelNopModule_ProvideLocalAssetsDate$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources is fetched from the provider before the module reads anything from it. Each call
    // can therefore see whatever Resources that provider currently returns.
    return provideLocalAssetsDate$lockedfolder_sdk_release(module, resourcesProvider.get());
  }

  public static ModelNopModule_ProvideLocalAssetsDate$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<Resources> resourcesProvider) {
    return new ModelNopModule_ProvideLocalAssetsDate$lockedfolder_sdk_releaseFactory(module, resourcesProvider);
  }

  public static String provideLocalAssetsDate$lockedfolder_sdk_release(ModelNopModule instance,
      Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalAssetsDate$lockedfolder_sdk_release(resources));
  }
}
