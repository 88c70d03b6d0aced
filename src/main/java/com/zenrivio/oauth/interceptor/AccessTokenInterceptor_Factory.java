/*
 * Creates AccessTokenInterceptor objects for Dagger directly through the constructor, pairing an
 * AccessTokenFactory with an AppStateManager. Both providers are kept and resolved on each get
 * call. Every call therefore yields a new interceptor built from whatever those providers return
 * at that moment.
 */
package com.zenrivio.oauth.interceptor;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenInterceptor_Factory implements Factory<AccessTokenInterceptor> {
  private final Provider<AccessTokenFactory> accessTokenFactoryProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AccessTokenInterceptor_Factory(Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.accessTokenFactoryProvider = accessTokenFactoryProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public AccessTokenInterceptor get() {
    // The AccessTokenFactory is resolved first, then the AppStateManager, in argument order.
    return newInstance(accessTokenFactoryProvider.get(), appStateManagerProvider.get());
  }

  public static AccessTokenInterceptor_Factory create(
      Provider<AccessTokenFactory> accessTokenFactoryProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AccessTokenInterceptor_Factory(accessTokenFactoryProvider, appStateManagerProvider);
  }

  /**
   * Unlike the module-based factory for the same type, this path calls the constructor and does no
   * null check on the result, since a constructor cannot return null.
   */
  public static AccessTokenInterceptor newInstance(AccessTokenFactory accessTokenFactory,
      AppStateManager appStateManager) {
    return new AccessTokenInterceptor(accessTokenFactory, appStateManager);
  }
}
