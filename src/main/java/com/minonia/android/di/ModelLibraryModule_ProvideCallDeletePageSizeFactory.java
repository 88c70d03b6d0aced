/*
 * Supplies a @Named-qualified Integer page size from ModelLibraryModule.provideCallDeletePageSize,
 * given an ApiConfigManager. The binding is unscoped, so each get() resolves the manager and calls
 * the module again. A value read from configuration can therefore differ between injections.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideCallDeletePageSizeFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  // Resolved on every get(), so the page size is not fixed when the factory is built.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideCallDeletePageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    // The boxed Integer is returned as-is; unlike the int-based index factories, it goes through a
    // null check.
    return provideCallDeletePageSize(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideCallDeletePageSizeFactory create(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideCallDeletePageSizeFactory(module, apiConfigManagerProvider);
  }

  public static Integer provideCallDeletePageSize(ModelLibraryModule instance,
      ApiConfigManager apiConfigManager) {
    // The module returns an Integer object, so a null is possible and leads to
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCallDeletePageSize(apiConfigManager));
  }
}
