/*
 * Supplies the SMS import page size as a Named Integer, which the module works out from the
 * ApiConfigManager it is given. No scope is recorded, and this class keeps no value, so each get()
 * resolves the config manager and calls the module again.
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
public final class ModelLibraryModule_ProvideSmsImportPageSizeFactory
    implements Factory<Integer> {
  private final ModelLibraryModule module;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideSmsImportPageSizeFactory(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    // The module result is an object and so passes through the null check; a null page size fails
    // here with an exception rather than reaching the consumer.
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsImportPageSize(apiConfigManagerProvider.get()));
  }

  public static ModelLibraryModule_ProvideSmsImportPageSizeFactory create(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideSmsImportPageSizeFactory(module, apiConfigManagerProvider);
  }

  /**
   * Returns the boxed Integer, so callers that bypass the provider get the same null check.
   */
  public static Integer provideSmsImportPageSize(
      ModelLibraryModule module, ApiConfigManager apiConfigManager) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsImportPageSize(apiConfigManager));
  }
}
