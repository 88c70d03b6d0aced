/*
 * Builds an AuthOManager from four dependencies supplied through Dagger providers. The factory
 * keeps one provider per constructor argument. get() pulls a value from each in the order config,
 * storage, user info, app state, and hands them to newInstance, which calls the AuthOManager
 * constructor. Two static entry points are offered: create() wraps providers for lazy resolution
 * inside a graph, and newInstance() takes values the caller already holds.
 */
package com.zenrivio.oauth.auth0;

import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthOManager_Factory implements Factory<AuthOManager> {
  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<AuthOStorage> authOStorageProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AuthOManager_Factory(
      Provider<ConfigManager> configManagerProvider,
      Provider<AuthOStorage> authOStorageProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.configManagerProvider = configManagerProvider;
    this.authOStorageProvider = authOStorageProvider;
    this.userInfoProvider = userInfoProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public AuthOManager get() {
    // Each call resolves all four providers again and constructs a fresh AuthOManager. Whether the
    // arguments themselves are shared between managers depends on how those providers are bound.
    return newInstance(configManagerProvider.get(), authOStorageProvider.get(), userInfoProvider.get(), appStateManagerProvider.get());
  }

  public static AuthOManager_Factory create(
      Provider<ConfigManager> configManagerProvider,
      Provider<AuthOStorage> authOStorageProvider,
      Provider<UserInfoProvider> userInfoProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AuthOManager_Factory(configManagerProvider, authOStorageProvider, userInfoProvider, appStateManagerProvider);
  }

  public static AuthOManager newInstance(
      ConfigManager configManager,
      AuthOStorage authOStorage,
      UserInfoProvider userInfoProvider,
      AppStateManager appStateManager) {
    return new AuthOManager(configManager, authOStorage, userInfoProvider, appStateManager);
  }
}
