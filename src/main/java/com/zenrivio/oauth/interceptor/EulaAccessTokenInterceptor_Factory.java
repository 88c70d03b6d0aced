/*
 * Creates EulaAccessTokenInterceptor objects for Dagger from an EulaTokenService and an
 * AppStateManager. The factory only stores the two providers, and nothing is resolved until get.
 * At that point get fetches both values and passes them to newInstance, so each call constructs a
 * separate interceptor.
 */
package com.zenrivio.oauth.interceptor;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.cloudservice.eulatoken.EulaTokenService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaAccessTokenInterceptor_Factory implements Factory<EulaAccessTokenInterceptor> {
  private final Provider<EulaTokenService> eulaTokenServiceProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public EulaAccessTokenInterceptor_Factory(
      Provider<EulaTokenService> eulaTokenServiceProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.eulaTokenServiceProvider = eulaTokenServiceProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public EulaAccessTokenInterceptor get() {
    return newInstance(eulaTokenServiceProvider.get(), appStateManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor; it keeps the providers unresolved until get is called.
   */
  public static EulaAccessTokenInterceptor_Factory create(
      Provider<EulaTokenService> eulaTokenServiceProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new EulaAccessTokenInterceptor_Factory(eulaTokenServiceProvider, appStateManagerProvider);
  }

  /**
   * Takes values that are already resolved; the argument order must match the interceptor
   * constructor, with the service first.
   */
  public static EulaAccessTokenInterceptor newInstance(EulaTokenService eulaTokenService,
      AppStateManager appStateManager) {
    return new EulaAccessTokenInterceptor(eulaTokenService, appStateManager);
  }
}
