/*
 * Supplies a Named-qualified Integer, the MMS delete page size, which
 * ModelLibraryModule.provideMmsDeletePageSize reads from an ApiConfigManager. The config manager
 * is resolved on each request. The value can therefore track configuration changes rather than
 * being fixed at first use.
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
 * Unscoped, and qualified by name so it does not collide with the import page size, which has the
 * same Integer type.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMmsDeletePageSizeFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  // Shares the ApiConfigManager input type with the media URL and import page size factories.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideMmsDeletePageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    // Every call resolves the config manager and recomputes the size through the module.
    return provideMmsDeletePageSize(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideMmsDeletePageSizeFactory create(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideMmsDeletePageSizeFactory(module, apiConfigManagerProvider);
  }

  public static Integer provideMmsDeletePageSize(ModelLibraryModule module,
      ApiConfigManager apiConfigManager) {
    // The result is boxed as Integer; a null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMmsDeletePageSize(apiConfigManager));
  }
}
