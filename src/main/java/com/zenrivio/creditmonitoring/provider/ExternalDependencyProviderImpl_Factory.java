/*
 * Builds an ExternalDependencyProviderImpl from three collaborators, an AppStateManager, a
 * ConfigManager and a UserInfoProvider, each fetched from its own provider. get() resolves all
 * three and delegates to newInstance, the one place the constructor is called. A change to the
 * constructor's parameters must therefore be mirrored there and in the fields, constructor and
 * create.
 */
package com.zenrivio.creditmonitoring.provider;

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
    // The providers are resolved in constructor-argument order on each call, and every call yields
    // a new instance, so this factory shares no state between results.
    return newInstance(appStateManagerProvider.get(), configManagerProvider.get(), userInfoProviderProvider.get());
  }

  public static ExternalDependencyProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new ExternalDependencyProviderImpl_Factory(appStateManagerProvider, configManagerProvider, userInfoProviderProvider);
  }

  public static ExternalDependencyProviderImpl newInstance(AppStateManager appStateManager,
      ConfigManager configManager, UserInfoProvider userInfoProvider) {
    return new ExternalDependencyProviderImpl(appStateManager, configManager, userInfoProvider);
  }
}
