/*
 * Supplies the named Integer used as the RCS import page size by calling
 * ModelLibraryModule.provideRcsImportPageSize with an ApiConfigManager from its provider. The
 * binding has no scope, so each get() goes through the module again. A consumer holding this
 * factory as a Provider<Integer> therefore receives whatever the module computes at the moment of
 * each call.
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
public final class ModelLibraryModule_ProvideRcsImportPageSizeFactory implements Factory<Integer> {
  private final ModelLibraryModule module;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideRcsImportPageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    return provideRcsImportPageSize(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvideRcsImportPageSizeFactory create(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideRcsImportPageSizeFactory(module, apiConfigManagerProvider);
  }

  public static Integer provideRcsImportPageSize(ModelLibraryModule instance,
      ApiConfigManager apiConfigManager) {
    // The boxed Integer is checked before being returned, and a null becomes a
    // NullPointerException instead of a later unboxing failure.
    return Preconditions.checkNotNullFromProvides(instance.provideRcsImportPageSize(apiConfigManager));
  }
}
