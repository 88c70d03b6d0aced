/*
 * Builds ExternalDataProviderImpl objects from three providers: a user info provider, a config
 * manager and an app state manager. get resolves each provider once, in that order, and passes the
 * values to newInstance, which invokes the ExternalDataProviderImpl constructor. create offers the
 * same construction as the public constructor in static form. The factory keeps no reference to
 * the objects it builds, so repeated get calls return separate instances.
 */
package com.android.mcafee.usermanagement.providers;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalDataProviderImpl_Factory implements Factory<ExternalDataProviderImpl> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ExternalDataProviderImpl_Factory(Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.configManagerProvider = configManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    return newInstance(userInfoProviderProvider.get(), configManagerProvider.get(), appStateManagerProvider.get());
  }

  public static ExternalDataProviderImpl_Factory create(
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<ConfigManager> configManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ExternalDataProviderImpl_Factory(userInfoProviderProvider, configManagerProvider, appStateManagerProvider);
  }

  // Takes already resolved dependencies in the same order as the constructor, so it can be called
  // without going through any provider.
  public static ExternalDataProviderImpl newInstance(UserInfoProvider userInfoProvider,
      ConfigManager configManager, AppStateManager appStateManager) {
    return new ExternalDataProviderImpl(userInfoProvider, configManager, appStateManager);
  }
}
