/*
 * Builds an ExternalDependencyProvider for this module from an AppStateManager, a ConfigManager
 * and a UserInfoProvider. It mirrors the BureauModule factory of the same name but calls this
 * module's own getExternalDependencyProvider. get() resolves the three providers and passes the
 * values to the static method, which applies the null check. With no caching, two get() calls mean
 * two module calls.
 */
package com.zenrivio.creditmonitoring.dagger;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.creditmonitoring.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class CMModule_GetExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  private final CMModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public CMModule_GetExternalDependencyProviderFactory(CMModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // Arguments are evaluated left to right: app state, then config, then user info. A failure in
    // one provider stops the rest.
    return getExternalDependencyProvider(module, appStateManagerProvider.get(), configManagerProvider.get(), userInfoProviderProvider.get());
  }

  public static CMModule_GetExternalDependencyProviderFactory create(CMModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new CMModule_GetExternalDependencyProviderFactory(module, appStateManagerProvider, configManagerProvider, userInfoProviderProvider);
  }

  public static ExternalDependencyProvider getExternalDependencyProvider(CMModule instance,
      AppStateManager appStateManager, ConfigManager configManager,
      UserInfoProvider userInfoProvider) {
    // A null from the module becomes a NullPointerException rather than a null dependency
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.getExternalDependencyProvider(appStateManager, configManager, userInfoProvider));
  }
}
