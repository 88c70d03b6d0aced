/*
 * Supplies a Named-qualified Integer for the MMS import page size, computed by
 * ModelLibraryModule.provideMmsImportPageSize from an ApiConfigManager. The config manager comes
 * from its provider on each request. The result is null-checked before it is returned.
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
 * Unscoped, and the Named qualifier is what distinguishes this Integer from the delete page size
 * binding.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModelLibraryModule_ProvideMmsImportPageSizeFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  // Source of the ApiConfigManager read by the module; it is only queried inside get.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideMmsImportPageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    // The module recomputes the size on every call; nothing is stored between calls.
    return provideMmsImportPageSize(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideMmsImportPageSizeFactory create(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideMmsImportPageSizeFactory(module, apiConfigManagerProvider);
  }

  public static Integer provideMmsImportPageSize(ModelLibraryModule module,
      ApiConfigManager apiConfigManager) {
    // A null Integer from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideMmsImportPageSize(apiConfigManager));
  }
}
