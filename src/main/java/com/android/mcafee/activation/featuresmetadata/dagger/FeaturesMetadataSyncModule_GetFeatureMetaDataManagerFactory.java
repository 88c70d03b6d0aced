/*
 * Produces the FeaturesMetaDataManager for the Dagger graph from a FeatureMetaDataApi and an
 * AppStateManager. get() resolves both providers each time it runs and passes them to the module's
 * getFeatureMetaDataManager via the static helper. The helper throws a NullPointerException if the
 * module returns null. The FeatureMetaDataApi is the type the sibling provideFeatureMetaDataApi
 * factory produces, and that factory in turn needs a Retrofit.
 */
package com.android.mcafee.activation.featuresmetadata.dagger;

import com.android.mcafee.activation.featuresmetadata.FeaturesMetaDataManager;
import com.android.mcafee.activation.featuresmetadata.cloudservice.FeatureMetaDataApi;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class FeaturesMetadataSyncModule_GetFeatureMetaDataManagerFactory implements Factory<FeaturesMetaDataManager> {
  private final FeaturesMetadataSyncModule module;

  private final Provider<FeatureMetaDataApi> featureMetaDataApiProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public FeaturesMetadataSyncModule_GetFeatureMetaDataManagerFactory(
      FeaturesMetadataSyncModule module,
      Provider<FeatureMetaDataApi> featureMetaDataApiProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.featureMetaDataApiProvider = featureMetaDataApiProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public FeaturesMetaDataManager get() {
    // The API provider is resolved before the app state manager, matching the order of the module
    // method's parameters.
    return getFeatureMetaDataManager(module, featureMetaDataApiProvider.get(), appStateManagerProvider.get());
  }

  public static FeaturesMetadataSyncModule_GetFeatureMetaDataManagerFactory create(
      FeaturesMetadataSyncModule module, Provider<FeatureMetaDataApi> featureMetaDataApiProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new FeaturesMetadataSyncModule_GetFeatureMetaDataManagerFactory(module, featureMetaDataApiProvider, appStateManagerProvider);
  }

  public static FeaturesMetaDataManager getFeatureMetaDataManager(
      FeaturesMetadataSyncModule instance, FeatureMetaDataApi featureMetaDataApi,
      AppStateManager appStateManager) {
    // The static form lets component code call the module directly with arguments it has already
    // resolved, without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.getFeatureMetaDataManager(featureMetaDataApi, appStateManager));
  }
}
