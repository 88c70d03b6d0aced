/*
 * Creates ConfigProviderImpl objects from a ConfigManager provider: get resolves the provider, and
 * newInstance wraps the result in a new ConfigProviderImpl.
 */
package com.android.mcafee.usermanagement.providers;

import com.android.mcafee.providers.ConfigManager;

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

  // Only the provider is stored; the ConfigManager is not requested until get runs, and it is
  // requested again on every later call.
  public ConfigProviderImpl_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProviderImpl get() {
    return newInstance(configManagerProvider.get());
  }

  public static ConfigProviderImpl_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new ConfigProviderImpl_Factory(configManagerProvider);
  }

  public static ConfigProviderImpl newInstance(ConfigManager configManager) {
    return new ConfigProviderImpl(configManager);
  }
}
