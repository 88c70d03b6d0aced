/*
 * Builds ConfigProviderImpl objects for Dagger. The factory holds a provider of ConfigManager. On
 * each get it pulls a ConfigManager from that provider and passes it to the ConfigProviderImpl
 * constructor through newInstance.
 */
package com.android.mcafee.activation.providers;

import com.android.mcafee.providers.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigProviderImpl_Factory implements Factory<ConfigProviderImpl> {
  private final Provider<ConfigManager> configManagerProvider;

  public ConfigProviderImpl_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProviderImpl get() {
    // Every call builds a new ConfigProviderImpl. Whether two instances share one ConfigManager is
    // up to the provider passed in.
    return newInstance(configManagerProvider.get());
  }

  public static ConfigProviderImpl_Factory create(
      Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderImpl_Factory(configManagerProvider);
  }

  public static ConfigProviderImpl newInstance(ConfigManager configManager) {
    return new ConfigProviderImpl(configManager);
  }
}
