/*
 * Supplies a @Named-qualified Integer page size from ModelLibraryModule.provideCallImportPageSize,
 * given an ApiConfigManager. The binding is unscoped, so every get() resolves the manager and runs
 * the module method again. A change in the underlying configuration can then reach later
 * injections.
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
public final class ModelLibraryModule_ProvideCallImportPageSizeFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  // Looked up on each get() rather than once, in keeping with the unscoped binding.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideCallImportPageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    // No value is kept between calls; each call repeats the provider lookup and the module call.
    return provideCallImportPageSize(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideCallImportPageSizeFactory create(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideCallImportPageSizeFactory(module, apiConfigManagerProvider);
  }

  public static Integer provideCallImportPageSize(ModelLibraryModule instance,
      ApiConfigManager apiConfigManager) {
    // The result is an Integer object, so a null from the module is caught here as a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCallImportPageSize(apiConfigManager));
  }
}
