/*
 * Creates a ConfigProviderImpl by calling its constructor directly with a ConfigManager and an
 * AppStateManager taken from their providers. Unlike SBModule_GetConfigProviderFactory, no module
 * is involved and there is no null check, because a constructor cannot return null.
 */
package com.zenrivio.safebrowsing.provider;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigProviderImpl_Factory implements Factory<ConfigProviderImpl> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ConfigProviderImpl_Factory(Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.configManagerProvider = configManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ConfigProviderImpl get() {
    // Each call makes a new ConfigProviderImpl with fresh provider lookups. This factory does not
    // cache anything.
    return newInstance(configManagerProvider.get(), appStateManagerProvider.get());
  }

  public static ConfigProviderImpl_Factory create(Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ConfigProviderImpl_Factory(configManagerProvider, appStateManagerProvider);
  }

  public static ConfigProviderImpl newInstance(ConfigManager configManager,
      AppStateManager appStateManager) {
    // The argument order must match the ConfigProviderImpl constructor: ConfigManager first,
    // AppStateManager second.
    return new ConfigProviderImpl(configManager, appStateManager);
  }
}
