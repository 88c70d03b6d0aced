/*
 * Dagger factory for the ContextCompat binding: it feeds an ApiConfigManager from its provider
 * into ModelLibraryModule.providesContextCompat. Singleton scope is only metadata here, and every
 * get() calls the module.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvidesContextCompatFactory implements Factory<ContextCompat> {
  private final ModelLibraryModule module;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvidesContextCompatFactory(ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public ContextCompat get() {
    // The ApiConfigManager is resolved from its provider on each get().
    return providesContextCompat(module, apiConfigManagerProvider.get());
  }

  public static ModelLibraryModule_ProvidesContextCompatFactory create(ModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new ModelLibraryModule_ProvidesContextCompatFactory(module, apiConfigManagerProvider);
  }

  public static ContextCompat providesContextCompat(ModelLibraryModule instance, ApiConfigManager apiConfigManager) {
    // A null from the module method throws here rather than reaching the injected class.
    return Preconditions.checkNotNullFromProvides(instance.providesContextCompat(apiConfigManager));
  }
}
