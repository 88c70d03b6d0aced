package com.android.mcafee.usermanagement.providers.dagger;

import com.android.mcafee.usermanagement.providers.ConfigProvider;
import com.android.mcafee.providers.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the ConfigProvider binding declared by a module method; the module instance is kept
 * so its non-static provides method can be called.
 */
@DaggerGenerated
public final class ConfigProviderModule_GetConfigProviderFactory implements Factory<ConfigProvider> {
  private final ConfigProviderModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public ConfigProviderModule_GetConfigProviderFactory(ConfigProviderModule module,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  /**
   * Resolves ConfigManager fresh per call, then delegates to the module.
   */
  @Override
  public ConfigProvider get() {
    return getConfigProvider(module, configManagerProvider.get());
  }

  public static ConfigProviderModule_GetConfigProviderFactory create(
      ConfigProviderModule module, Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderModule_GetConfigProviderFactory(module, configManagerProvider);
  }

  /**
   * The module method's result is null-checked, so a module returning null fails here with an
   * exception naming the provides method instead of injecting null.
   */
  public static ConfigProvider getConfigProvider(ConfigProviderModule instance,
      ConfigManager configManager) {
    return Preconditions.checkNotNullFromProvides(instance.getConfigProvider(configManager));
  }
}
