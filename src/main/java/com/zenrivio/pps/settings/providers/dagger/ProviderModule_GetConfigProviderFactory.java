/*
 * Builds a ConfigProvider on demand. get() pulls a ConfigManager from its provider and hands it,
 * with the stored ProviderModule, to the static getConfigProvider, which calls the module's method
 * and rejects a null result. create() and the constructor only store the two inputs, so nothing is
 * resolved until get() runs.
 */
package com.zenrivio.pps.settings.providers.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.pps.settings.providers.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProviderModule_GetConfigProviderFactory implements Factory<ConfigProvider> {
  private final ProviderModule providerModule;

  private final Provider<ConfigManager> configManagerProvider;

  public ProviderModule_GetConfigProviderFactory(ProviderModule providerModule,
      Provider<ConfigManager> configManagerProvider) {
    this.providerModule = providerModule;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    return getConfigProvider(providerModule, configManagerProvider.get());
  }

  public static ProviderModule_GetConfigProviderFactory create(ProviderModule providerModule,
      Provider<ConfigManager> configManagerProvider) {
    return new ProviderModule_GetConfigProviderFactory(providerModule, configManagerProvider);
  }

  public static ConfigProvider getConfigProvider(ProviderModule instance,
      ConfigManager configManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.getConfigProvider(configManager));
  }
}
