/*
 * Builds a PDManager from three dependencies, a PDApi, an ExternalDataProvider and a
 * FeatureManager, by passing them to the module's providePDManager method. get pulls one value
 * from each provider on every call, in that argument order. The static providePDManager forwards
 * the values and rejects a null return.
 */
package com.android.mcafee.activation.pd.dagger;

import com.android.mcafee.activation.pd.PDManager;
import com.android.mcafee.activation.pd.cloudservice.PDApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.android.mcafee.features.FeatureManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class PDManagerModule_ProvidePDManagerFactory implements Factory<PDManager> {
  private final PDManagerModule module;

  private final Provider<PDApi> pdApiProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public PDManagerModule_ProvidePDManagerFactory(PDManagerModule module,
      Provider<PDApi> pdApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.pdApiProvider = pdApiProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public PDManager get() {
    // Provider values are requested left to right, as Java evaluates arguments. A failure in one
    // provider stops the later ones from being asked, and no manager is built.
    return providePDManager(module, pdApiProvider.get(), externalDataProviderProvider.get(), featureManagerProvider.get());
  }

  public static PDManagerModule_ProvidePDManagerFactory create(PDManagerModule module,
      Provider<PDApi> pdApiProvider, Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PDManagerModule_ProvidePDManagerFactory(module, pdApiProvider, externalDataProviderProvider, featureManagerProvider);
  }

  public static PDManager providePDManager(PDManagerModule instance, PDApi pdApi,
      ExternalDataProvider externalDataProvider, FeatureManager featureManager) {
    // A null from the module method raises a NullPointerException here instead of reaching the
    // places that receive the manager.
    return Preconditions.checkNotNullFromProvides(instance.providePDManager(pdApi, externalDataProvider, featureManager));
  }
}
