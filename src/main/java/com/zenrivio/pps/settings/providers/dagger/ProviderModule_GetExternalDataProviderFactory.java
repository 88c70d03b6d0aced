/*
 * Produces an ExternalDataProvider on demand. Each get() call resolves an AppStateManager and a
 * FeatureManager from their providers and passes both, with the stored module, to the static
 * helper, which calls the ProviderModule's getExternalDataProvider. The static helper can also be
 * called directly with ready-made instances. It throws rather than returning null when the module
 * yields null.
 */
package com.zenrivio.pps.settings.providers.dagger;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.pps.settings.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProviderModule_GetExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  private final ProviderModule providerModule;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ProviderModule_GetExternalDataProviderFactory(ProviderModule providerModule,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.providerModule = providerModule;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // The two providers are queried in argument order, app state first and then features, each
    // time get() runs; nothing is cached here.
    return getExternalDataProvider(providerModule, appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static ProviderModule_GetExternalDataProviderFactory create(ProviderModule providerModule,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ProviderModule_GetExternalDataProviderFactory(providerModule, appStateManagerProvider, featureManagerProvider);
  }

  public static ExternalDataProvider getExternalDataProvider(ProviderModule instance,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return Preconditions.checkNotNullFromProvides(instance.getExternalDataProvider(appStateManager, featureManager));
  }
}
