/*
 * Builds the ExternalDependencyProvider binding for a Dagger graph from an app-state manager and a
 * config manager. Each get call resolves both providers and passes their values, with the stored
 * module, to the static helper. The helper calls the module method and rejects a null result. A
 * component can hold this factory or call the static helper directly.
 */
package com.zenrivio.pdc.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.pdc.impl.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PDCManagerModule_GetExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  // Module whose method performs the construction; every get call goes through this one instance.
  private final PDCManagerModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public PDCManagerModule_GetExternalDependencyProviderFactory(PDCManagerModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // Java evaluates arguments left to right, so the app-state provider is queried before the
    // config provider on each call.
    return getExternalDependencyProvider(module, appStateManagerProvider.get(), configManagerProvider.get());
  }

  public static PDCManagerModule_GetExternalDependencyProviderFactory create(
      PDCManagerModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new PDCManagerModule_GetExternalDependencyProviderFactory(module, appStateManagerProvider, configManagerProvider);
  }

  public static ExternalDependencyProvider getExternalDependencyProvider(PDCManagerModule instance,
      AppStateManager appStateManager, ConfigManager configManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDependencyProvider(appStateManager, configManager));
  }
}
