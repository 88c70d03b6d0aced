/*
 * Supplies the screen layout integer under a Named qualifier by passing the Configuration from its
 * provider to the module's provideScreenLayout; no scope is recorded.
 */
package com.minonia.android.di;

import android.content.res.Configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideScreenLayoutFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  private final Provider<Configuration> configurationProvider;

  public ModelLibraryModule_ProvideScreenLayoutFactory(
      ModelLibraryModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Integer get() {
    // The module returns a primitive int, which cannot be null, so there is no null check;
    // Integer.valueOf boxes it to fit Factory<Integer>.
    return Integer.valueOf(module.provideScreenLayout(configurationProvider.get()));
  }

  public static ModelLibraryModule_ProvideScreenLayoutFactory create(
      ModelLibraryModule module, Provider<Configuration> configurationProvider) {
    return new ModelLibraryModule_ProvideScreenLayoutFactory(module, configurationProvider);
  }

  /**
   * Returns the primitive int without boxing, for callers that already have a Configuration.
   */
  public static int provideScreenLayout(ModelLibraryModule module, Configuration configuration) {
    return module.provideScreenLayout(configuration);
  }
}
