/*
 * Supplies VZConfigProviderImpl instances to Dagger: each get resolves a ConfigManager from the
 * stored provider and passes it to the implementation's constructor through newInstance.
 */
package com.zenrivio.verizon.foundation.providers;

import com.android.mcafee.providers.ConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VZConfigProviderImpl_Factory implements Factory<VZConfigProviderImpl> {
  private final Provider<ConfigManager> configManagerProvider;

  public VZConfigProviderImpl_Factory(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public VZConfigProviderImpl get() {
    return newInstance(configManagerProvider.get());
  }

  public static VZConfigProviderImpl_Factory create(Provider<ConfigManager> configManagerProvider) {
    return new VZConfigProviderImpl_Factory(configManagerProvider);
  }

  /**
   * Builds the implementation directly from a ConfigManager already in hand, with no provider
   * lookup.
   */
  public static VZConfigProviderImpl newInstance(ConfigManager configManager) {
    return new VZConfigProviderImpl(configManager);
  }
}
