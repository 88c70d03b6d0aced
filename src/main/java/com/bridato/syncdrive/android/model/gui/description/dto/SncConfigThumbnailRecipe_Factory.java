/*
 * Dagger factory that builds a SncConfigThumbnailRecipe from three providers: a log, a default
 * recipe string and the API config manager. get pulls a value from each provider at call time and
 * hands them to newInstance, while create only wraps the providers without resolving any of them.
 * The scope metadata records singleton scope; that scope is kept by the component that holds this
 * factory, since get itself builds a new instance on every call.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SncConfigThumbnailRecipe_Factory implements Factory<SncConfigThumbnailRecipe> {
  private final Provider<Log> logProvider;

  private final Provider<String> defaultThumbnailRecipeProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public SncConfigThumbnailRecipe_Factory(Provider<Log> logProvider,
      Provider<String> defaultThumbnailRecipeProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.defaultThumbnailRecipeProvider = defaultThumbnailRecipeProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public SncConfigThumbnailRecipe get() {
    // Providers are queried in constructor-argument order (log, recipe, config), so a provider
    // that fails stops the ones after it from being called.
    return newInstance(logProvider.get(), defaultThumbnailRecipeProvider.get(), apiConfigManagerProvider.get());
  }

  public static SncConfigThumbnailRecipe_Factory create(Provider<Log> logProvider,
      Provider<String> defaultThumbnailRecipeProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new SncConfigThumbnailRecipe_Factory(logProvider, defaultThumbnailRecipeProvider, apiConfigManagerProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers, for callers that already hold the
   * dependencies.
   */
  public static SncConfigThumbnailRecipe newInstance(Log log, String defaultThumbnailRecipe,
      ApiConfigManager apiConfigManager) {
    return new SncConfigThumbnailRecipe(log, defaultThumbnailRecipe, apiConfigManager);
  }
}
