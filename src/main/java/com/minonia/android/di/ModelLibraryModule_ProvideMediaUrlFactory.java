/*
 * Supplies a Named-qualified String that ModelLibraryModule.provideMediaUrl computes from an
 * ApiConfigManager. The config manager is resolved from its provider each time a value is
 * requested. The String therefore reflects the configuration at the moment of the call.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so the URL is recomputed on every request instead of being fixed once.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMediaUrlFactory implements Factory<String> {
  private final ModelLibraryModule module;

  // Supplies the ApiConfigManager; the page-size factories read from the same type.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideMediaUrlFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public String get() {
    // The config manager is fetched and the module is called on every invocation.
    return provideMediaUrl(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideMediaUrlFactory create(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideMediaUrlFactory(module, apiConfigManagerProvider);
  }

  public static String provideMediaUrl(ModelLibraryModule module,
      ApiConfigManager apiConfigManager) {
    // A null URL is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideMediaUrl(apiConfigManager));
  }
}
