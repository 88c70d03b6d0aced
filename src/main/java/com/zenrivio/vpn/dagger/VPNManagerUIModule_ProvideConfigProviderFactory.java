/*
 * Builds the ConfigProvider by handing a ConfigManager to
 * VPNManagerUIModule.provideConfigProvider. ConfigProvider is also one of the arguments of
 * provideFilterPodRetrofit in this package.
 */
package com.zenrivio.vpn.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.zenrivio.vpn.provider.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideConfigProviderFactory implements Factory<ConfigProvider> {
  private final VPNManagerUIModule module;

  private final Provider<ConfigManager> configManagerProvider;

  public VPNManagerUIModule_ProvideConfigProviderFactory(VPNManagerUIModule module,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    // The ConfigManager is fetched on each get(), before the module method runs. This factory
    // keeps neither the manager nor the result.
    return provideConfigProvider(module, configManagerProvider.get());
  }

  public static VPNManagerUIModule_ProvideConfigProviderFactory create(VPNManagerUIModule module,
      Provider<ConfigManager> configManagerProvider) {
    return new VPNManagerUIModule_ProvideConfigProviderFactory(module, configManagerProvider);
  }

  public static ConfigProvider provideConfigProvider(VPNManagerUIModule instance,
      ConfigManager configManager) {
    // A null result throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigProvider(configManager));
  }
}
