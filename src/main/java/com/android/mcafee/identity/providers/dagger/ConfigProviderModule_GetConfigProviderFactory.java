/*
 * Supplies a ConfigProvider to Dagger by calling ConfigProviderModule.getConfigProvider with a
 * ConfigManager taken from a provider. The module object is held directly, not through a provider,
 * so every get call goes through that same module instance. The static getConfigProvider wraps the
 * module call in a not-null check.
 */
package com.android.mcafee.identity.providers.dagger;

import com.android.mcafee.identity.providers.ConfigProvider;
import com.android.mcafee.providers.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
      ConfigManager configManager) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException when the module method
    // returns null, so a null ConfigProvider is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.getConfigProvider(configManager));
  }
}
