/*
 * Produces an ExternalDependencyProvider from an AppStateManager, a ConfigManager and a
 * UserInfoProvider through EinsteinModule.getExternalDependencyProvider. The constructor and
 * create only store the module and providers. get() resolves the three providers and passes their
 * values to the static getExternalDependencyProvider, which delegates and checks for null. In this
 * document the same ExternalDependencyProvider type is an input of
 * EinsteinModule_ProvideRetrofitFactory.
 */
package com.zenrivio.dws.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.dws.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class EinsteinModule_GetExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  private final EinsteinModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public EinsteinModule_GetExternalDependencyProviderFactory(EinsteinModule module,
      Provider<AppStateManager> appStateManagerProvider, Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // The dependencies are resolved in argument order on every call, and the module method runs
    // again each time.
    return getExternalDependencyProvider(module, appStateManagerProvider.get(), configManagerProvider.get(), userInfoProviderProvider.get());
  }

  public static EinsteinModule_GetExternalDependencyProviderFactory create(EinsteinModule module,
      Provider<AppStateManager> appStateManagerProvider, Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new EinsteinModule_GetExternalDependencyProviderFactory(module, appStateManagerProvider, configManagerProvider, userInfoProviderProvider);
  }

  public static ExternalDependencyProvider getExternalDependencyProvider(EinsteinModule instance,
      AppStateManager appStateManager, ConfigManager configManager, UserInfoProvider userInfoProvider) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to a dependent.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDependencyProvider(appStateManager, configManager, userInfoProvider));
  }
}
