/*
 * Supplies the SMS delete page size as a Named Integer, which the module works out from the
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
public final class ModelLibraryModule_ProvideSmsDeletePageSizeFactory
    implements Factory<Integer> {
  private final ModelLibraryModule module;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideSmsDeletePageSizeFactory(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public Integer get() {
    // Unlike the screen layout factory, the module returns an object here, so the result passes
    // through the null check and a null page size fails at this point with an exception.
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsDeletePageSize(apiConfigManagerProvider.get()));
  }

  public static ModelLibraryModule_ProvideSmsDeletePageSizeFactory create(
      ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvideSmsDeletePageSizeFactory(module, apiConfigManagerProvider);
  }

  /**
   * Returns the boxed Integer, so callers that bypass the provider get the same null check.
   */
  public static Integer provideSmsDeletePageSize(
      ModelLibraryModule module, ApiConfigManager apiConfigManager) {
    return Preconditions.checkNotNullFromProvides(
        module.provideSmsDeletePageSize(apiConfigManager));
  }
}
