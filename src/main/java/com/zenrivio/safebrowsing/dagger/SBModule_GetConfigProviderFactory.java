/*
 * Supplies a ConfigProvider by taking a ConfigManager and an AppStateManager from their providers
 * and handing both to the module's getConfigProvider method. The instance get path and the static
 * getConfigProvider helper end in the same module call, and a null result is turned into an
 * exception instead of being returned.
 */
package com.zenrivio.safebrowsing.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safebrowsing.provider.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SBModule_GetConfigProviderFactory implements Factory<ConfigProvider> {
  // The module object whose getConfigProvider method builds the result. It is kept for the whole
  // life of this factory.
  private final SBModule module;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public SBModule_GetConfigProviderFactory(SBModule module,
      Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ConfigProvider get() {
    // Every call asks both providers again and calls the module again, so whether callers share
    // one ConfigProvider depends on those providers and the module, not on this factory.
    return getConfigProvider(module, configManagerProvider.get(), appStateManagerProvider.get());
  }

  public static SBModule_GetConfigProviderFactory create(SBModule module,
      Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new SBModule_GetConfigProviderFactory(module, configManagerProvider, appStateManagerProvider);
  }

  public static ConfigProvider getConfigProvider(SBModule instance,
      ConfigManager configManager, AppStateManager appStateManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // path never hands out a null ConfigProvider.
    return Preconditions.checkNotNullFromProvides(instance.getConfigProvider(configManager, appStateManager));
  }
}
