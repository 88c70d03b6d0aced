/*
 * Supplies ExternalDataProviderImpl objects to Dagger from an AppStateManager and a
 * UserInfoProvider, both held as providers. get resolves both providers and passes the values to
 * newInstance, which calls the constructor. create and the public constructor only store the two
 * providers.
 */
package com.android.mcafee.identity.providers;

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
  private final Provider<AppStateManager> appStateManagerProvider;

  // Despite its name, this holds a Provider of UserInfoProvider, not the value itself.
  private final Provider<UserInfoProvider> userInfoProvider;

  public ExternalDataProviderImpl_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProvider = userInfoProvider;
  }

  @Override
  public ExternalDataProviderImpl get() {
    // Builds a fresh object on each call; the app state manager is fetched first.
    return newInstance(appStateManagerProvider.get(), userInfoProvider.get());
  }

  public static ExternalDataProviderImpl_Factory create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProvider) {
    return new ExternalDataProviderImpl_Factory(appStateManagerProvider, userInfoProvider);
  }

  public static ExternalDataProviderImpl newInstance(AppStateManager appStateManager,
      UserInfoProvider userInfoProvider) {
    return new ExternalDataProviderImpl(appStateManager, userInfoProvider);
  }
}
