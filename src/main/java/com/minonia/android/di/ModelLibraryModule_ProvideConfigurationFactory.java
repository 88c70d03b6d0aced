/*
 * Derives a Configuration from Resources through ModelLibraryModule.provideConfiguration. get()
 * pulls Resources from its provider and returns the module's result once it is checked to be
 * non-null.
 */
package com.minonia.android.di;

import android.content.res.Configuration;
import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No qualifier is recorded, so this binding is the plain Configuration type. The Singleton scope
 * is metadata only, and get() still calls the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final ModelLibraryModule module;

  private final Provider<Resources> resourcesProvider;

  public ModelLibraryModule_ProvideConfigurationFactory(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Configuration get() {
    return provideConfiguration(module, resourcesProvider.get());
  }

  public static ModelLibraryModule_ProvideConfigurationFactory create(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    return new ModelLibraryModule_ProvideConfigurationFactory(module, resourcesProvider);
  }

  public static Configuration provideConfiguration(ModelLibraryModule instance,
      Resources resources) {
    // checkNotNullFromProvides throws NullPointerException if the module returns a null
    // Configuration.
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(resources));
  }
}
