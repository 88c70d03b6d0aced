/*
 * Supplies the singleton-scoped ThumbnailConfigurable binding from three inputs: a
 * ThumbnailConfigurableImpl.Factory, an SncConfigThumbnailRecipe and an ApiConfigManager, each
 * drawn from its own provider. get() resolves them and passes all three to the module's
 * provideThumbnailConfigurableImpl, whose result is checked non-null. The module decides how the
 * factory, recipe and config manager combine; this class only gathers and forwards them.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImpl;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideThumbnailConfigurableImplFactory implements Factory<ThumbnailConfigurable> {
  private final CloudAppModelLibraryModule module;

  /**
   * Yields the ThumbnailConfigurableImpl.Factory handed to the module; the finished
   * ThumbnailConfigurable comes from the module call, not from this provider.
   */
  private final Provider<ThumbnailConfigurableImpl.Factory> thumbnailConfigurableImplFactoryProvider;

  private final Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public CloudAppModelLibraryModule_ProvideThumbnailConfigurableImplFactory(
      CloudAppModelLibraryModule module,
      Provider<ThumbnailConfigurableImpl.Factory> thumbnailConfigurableImplFactoryProvider,
      Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.thumbnailConfigurableImplFactoryProvider = thumbnailConfigurableImplFactoryProvider;
    this.sncConfigThumbnailRecipeProvider = sncConfigThumbnailRecipeProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public ThumbnailConfigurable get() {
    // The providers are queried left to right, factory, then recipe, then config manager, because
    // Java evaluates arguments in order. If one throws, the later ones are not asked and the
    // module is not called.
    return provideThumbnailConfigurableImpl(module, thumbnailConfigurableImplFactoryProvider.get(), sncConfigThumbnailRecipeProvider.get(), apiConfigManagerProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideThumbnailConfigurableImplFactory create(
      CloudAppModelLibraryModule module,
      Provider<ThumbnailConfigurableImpl.Factory> thumbnailConfigurableImplFactoryProvider,
      Provider<SncConfigThumbnailRecipe> sncConfigThumbnailRecipeProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideThumbnailConfigurableImplFactory(module, thumbnailConfigurableImplFactoryProvider, sncConfigThumbnailRecipeProvider, apiConfigManagerProvider);
  }

  /**
   * Callers must pass all three inputs in this order; a null from the module throws
   * NullPointerException.
   */
  public static ThumbnailConfigurable provideThumbnailConfigurableImpl(
      CloudAppModelLibraryModule instance,
      ThumbnailConfigurableImpl.Factory thumbnailConfigurableImplFactory,
      SncConfigThumbnailRecipe sncConfigThumbnailRecipe, ApiConfigManager apiConfigManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideThumbnailConfigurableImpl(thumbnailConfigurableImplFactory, sncConfigThumbnailRecipe, apiConfigManager));
  }
}
