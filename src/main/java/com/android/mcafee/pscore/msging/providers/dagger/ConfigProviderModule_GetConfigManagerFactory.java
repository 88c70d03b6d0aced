/*
 * Turns a ConfigManager into the ConfigProvider interface by calling
 * ConfigProviderModule.getConfigManager, which returns a ConfigProvider even though it takes a
 * ConfigManager. Each get call fetches a ConfigManager from its provider and forwards it with the
 * held module.
 */
package com.android.mcafee.pscore.msging.providers.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.pscore.msging.providers.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigProviderModule_GetConfigManagerFactory implements Factory<ConfigProvider> {
  private final ConfigProviderModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public ConfigProviderModule_GetConfigManagerFactory(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    return getConfigManager(module, configManagerProvider.get());
  }

  public static ConfigProviderModule_GetConfigManagerFactory create(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderModule_GetConfigManagerFactory(module, configManagerProvider);
  }

  public static ConfigProvider getConfigManager(ConfigProviderModule instance,
      ConfigManager configManager) {
    // The module's result must be non-null. A null return raises a NullPointerException here, so
    // code that obtains ConfigProvider through this factory never receives null.
    return Preconditions.checkNotNullFromProvides(instance.getConfigManager(configManager));
  }
}
