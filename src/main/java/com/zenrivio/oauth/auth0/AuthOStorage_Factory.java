/*
 * Supplies an AuthOStorage built from a single AppStateManager dependency. It does so either
 * lazily, through get() with the stored provider, or directly, through the static newInstance().
 */
package com.zenrivio.oauth.auth0;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthOStorage_Factory implements Factory<AuthOStorage> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public AuthOStorage_Factory(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public AuthOStorage get() {
    // A new AuthOStorage is created on every call, so sharing one instance has to come from the
    // binding's scope.
    return newInstance(appStateManagerProvider.get());
  }

  public static AuthOStorage_Factory create(Provider<AppStateManager> appStateManagerProvider) {
    return new AuthOStorage_Factory(appStateManagerProvider);
  }

  public static AuthOStorage newInstance(AppStateManager appStateManager) {
    return new AuthOStorage(appStateManager);
  }
}
