/*
 * Builds the LinkBuilder binding from three inputs: a Log, a BasicSaltConfiguration and an
 * SncConfigThumbnailRecipe. Each comes from its own Provider, and all three go to ModelNopModule,
 * which returns the LinkBuilder. The constructor and create() only store the module and the three
 * providers, so no input is requested until get(). get() fetches all three on every call and then
 * goes through the static provide method, which direct callers can also use with values they
 * already hold.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.salt.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as scope metadata only. Nothing here keeps the built LinkBuilder, so
 * repeated get() calls fetch the three inputs and call the module each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory implements Factory<LinkBuilder> {
  private final ModelNopModule module;

  private final Provider<Log> logProvider;

  private final Provider<BasicSaltConfiguration> configurationProvider;

  private final Provider<SncConfigThumbnailRecipe> sncConfigRecipeProvider;

  public ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory(ModelNopModule module,
      Provider<Log> logProvider, Provider<BasicSaltConfiguration> configurationProvider,
      Provider<SncConfigThumbnailRecipe> sncConfigRecipeProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.configurationProvider = configurationProvider;
    this.sncConfigRecipeProvider = sncConfigRecipeProvider;
  }

  @Override
  public LinkBuilder get() {
    // Java evaluates arguments left to right, so the log is fetched first, then the configuration,
    // then the recipe. If the configuration provider throws, the recipe provider is never asked
    // and the module is not called.
    return provideLinkBuilder$lockedfolder_sdk_release(module, logProvider.get(), configurationProvider.get(), sncConfigRecipeProvider.get());
  }

  public static ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<Log> logProvider,
      Provider<BasicSaltConfiguration> configurationProvider,
      Provider<SncConfigThumbnailRecipe> sncConfigRecipeProvider) {
    return new ModelNopModule_ProvideLinkBuilder$lockedfolder_sdk_releaseFactory(module, logProvider, configurationProvider, sncConfigRecipeProvider);
  }

  public static LinkBuilder provideLinkBuilder$lockedfolder_sdk_release(ModelNopModule instance,
      Log log, BasicSaltConfiguration configuration, SncConfigThumbnailRecipe sncConfigRecipe) {
    // The module's LinkBuilder is checked for null here. A null result becomes a
    // NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkBuilder$lockedfolder_sdk_release(log, configuration, sncConfigRecipe));
  }
}
