/*
 * Supplies a ConfigProvider to Dagger by calling ConfigProviderModule.getConfigManager with a
 * ConfigManager taken from its provider. get() resolves the ConfigManager on every call and passes
 * it through the static getConfigManager, which rejects a null result.
 */
package com.android.mcafee.ngm.msging.providers.dagger;

import com.android.mcafee.ngm.msging.providers.ConfigProvider;
import com.android.mcafee.providers.ConfigManager;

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
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this binding cannot quietly inject null.
    return Preconditions.checkNotNullFromProvides(instance.getConfigManager(configManager));
  }
}
