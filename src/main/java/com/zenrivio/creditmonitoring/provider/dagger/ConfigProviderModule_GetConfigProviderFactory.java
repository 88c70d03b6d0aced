/*
 * Hands creation of a ConfigProvider to ConfigProviderModule.getConfigProvider, feeding it the
 * ConfigManager from the injected provider. Unlike a plain constructor factory, the module chooses
 * the concrete type returned, and this factory only ensures that the result is not null.
 */
package com.zenrivio.creditmonitoring.provider.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.creditmonitoring.provider.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigProviderModule_GetConfigProviderFactory implements Factory<ConfigProvider> {
  private final ConfigProviderModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public ConfigProviderModule_GetConfigProviderFactory(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    return getConfigProvider(module, configManagerProvider.get());
  }

  public static ConfigProviderModule_GetConfigProviderFactory create(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderModule_GetConfigProviderFactory(module, configManagerProvider);
  }

  public static ConfigProvider getConfigProvider(ConfigProviderModule instance,
      ConfigManager manager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers of ConfigProvider never receive null from here.
    return Preconditions.checkNotNullFromProvides(instance.getConfigProvider(manager));
  }
}
