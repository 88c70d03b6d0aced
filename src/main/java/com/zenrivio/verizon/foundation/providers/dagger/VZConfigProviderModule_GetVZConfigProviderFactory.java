/*
 * Turns the VZConfigProviderModule provides-method into a Dagger Factory. get resolves a
 * ConfigManager and hands it to the module instance held since construction, so the module decides
 * which VZConfigProvider comes back.
 */
package com.zenrivio.verizon.foundation.providers.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class VZConfigProviderModule_GetVZConfigProviderFactory implements Factory<VZConfigProvider> {
  /**
   * Same module instance is used for every get; only the ConfigManager is resolved anew each time.
   */
  private final VZConfigProviderModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public VZConfigProviderModule_GetVZConfigProviderFactory(
      VZConfigProviderModule module, Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public VZConfigProvider get() {
    return getVZConfigProvider(module, configManagerProvider.get());
  }

  public static VZConfigProviderModule_GetVZConfigProviderFactory create(
      VZConfigProviderModule module, Provider<ConfigManager> configManagerProvider) {
    return new VZConfigProviderModule_GetVZConfigProviderFactory(module, configManagerProvider);
  }

  public static VZConfigProvider getVZConfigProvider(
      VZConfigProviderModule instance, ConfigManager configManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null provider never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.getVZConfigProvider(configManager));
  }
}
