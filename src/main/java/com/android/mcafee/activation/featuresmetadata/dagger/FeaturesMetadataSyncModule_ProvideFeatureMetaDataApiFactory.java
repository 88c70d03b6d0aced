/*
 * Turns a Retrofit into a FeatureMetaDataApi through the module's provideFeatureMetaDataApi. get()
 * fetches the Retrofit from its provider and delegates to the static helper. The helper rejects a
 * null result with a NullPointerException.
 */
package com.android.mcafee.activation.featuresmetadata.dagger;

import com.android.mcafee.activation.featuresmetadata.cloudservice.FeatureMetaDataApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class FeaturesMetadataSyncModule_ProvideFeatureMetaDataApiFactory implements Factory<FeatureMetaDataApi> {
  private final FeaturesMetadataSyncModule module;

  /**
   * This is the only dependency passed to the module, so the API is built from this Retrofit and
   * the module's own state alone.
   */
  private final Provider<Retrofit> retrofitProvider;

  public FeaturesMetadataSyncModule_ProvideFeatureMetaDataApiFactory(
      FeaturesMetadataSyncModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeatureMetaDataApi get() {
    // This runs on every get(), and an exception from the provider reaches the caller.
    return provideFeatureMetaDataApi(module, retrofitProvider.get());
  }

  public static FeaturesMetadataSyncModule_ProvideFeatureMetaDataApiFactory create(
      FeaturesMetadataSyncModule module, Provider<Retrofit> retrofitProvider) {
    return new FeaturesMetadataSyncModule_ProvideFeatureMetaDataApiFactory(module, retrofitProvider);
  }

  public static FeatureMetaDataApi provideFeatureMetaDataApi(FeaturesMetadataSyncModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureMetaDataApi(retrofit));
  }
}
