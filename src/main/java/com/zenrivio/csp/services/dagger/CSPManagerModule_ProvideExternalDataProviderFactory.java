/*
 * Dagger-generated factory that turns an AppStateManager and a ConfigManager, each taken from a
 * provider, into an ExternalDataProvider via CSPManagerModule.provideExternalDataProvider. The CSP
 * manager factories take this ExternalDataProvider type as a dependency.
 */
package com.zenrivio.csp.services.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.csp.data.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CSPManagerModule_ProvideExternalDataProviderFactory implements Factory<ExternalDataProvider> {
  private final CSPManagerModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public CSPManagerModule_ProvideExternalDataProviderFactory(CSPManagerModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ExternalDataProvider get() {
    // Resolves AppStateManager before ConfigManager on each call, then passes both to the module.
    // If either provider throws, the module method is not reached.
    return provideExternalDataProvider(module, appStateManagerProvider.get(), configManagerProvider.get());
  }

  // Keeps the module instance passed in, so every ExternalDataProvider built by this factory comes
  // from that same module object.
  public static CSPManagerModule_ProvideExternalDataProviderFactory create(
      CSPManagerModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new CSPManagerModule_ProvideExternalDataProviderFactory(module, appStateManagerProvider, configManagerProvider);
  }

  public static ExternalDataProvider provideExternalDataProvider(CSPManagerModule instance,
      AppStateManager appStateManager, ConfigManager configManager) {
    // A null return from the module's provideExternalDataProvider becomes a NullPointerException
    // here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalDataProvider(appStateManager, configManager));
  }
}
