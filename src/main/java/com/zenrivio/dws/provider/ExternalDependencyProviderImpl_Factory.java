/*
 * Builds ExternalDependencyProviderImpl objects for Dagger. The constructor or create stores three
 * providers, and each get call pulls one value from every provider and hands them to newInstance.
 * newInstance calls the class's constructor in the fixed order app state manager, config manager,
 * user info provider. Whether those values are shared or fresh per call depends on what each
 * provider returns, not on this class.
 */
package com.zenrivio.dws.provider;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ExternalDependencyProviderImpl_Factory implements Factory<ExternalDependencyProviderImpl> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public ExternalDependencyProviderImpl_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  @Override
  public ExternalDependencyProviderImpl get() {
    // Providers are resolved on every call and nothing is cached here, so a second get builds a
    // second ExternalDependencyProviderImpl.
    return newInstance(appStateManagerProvider.get(), configManagerProvider.get(), userInfoProviderProvider.get());
  }

  public static ExternalDependencyProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new ExternalDependencyProviderImpl_Factory(appStateManagerProvider, configManagerProvider, userInfoProviderProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies. The argument order must
   * match the constructor's.
   */
  public static ExternalDependencyProviderImpl newInstance(AppStateManager appStateManager,
      ConfigManager configManager, UserInfoProvider userInfoProvider) {
    return new ExternalDependencyProviderImpl(appStateManager, configManager, userInfoProvider);
  }
}
