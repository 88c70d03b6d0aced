/*
 * Creates EulaTokenInterceptor objects for Dagger from a single AppStateManager dependency,
 * resolving the provider on each get call and constructing a new interceptor every time.
 */
package com.zenrivio.oauth.interceptor;

import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaTokenInterceptor_Factory implements Factory<EulaTokenInterceptor> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public EulaTokenInterceptor_Factory(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public EulaTokenInterceptor get() {
    return newInstance(appStateManagerProvider.get());
  }

  public static EulaTokenInterceptor_Factory create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new EulaTokenInterceptor_Factory(appStateManagerProvider);
  }

  /**
   * No provider is involved here, so a caller that already has an AppStateManager can build the
   * interceptor directly.
   */
  public static EulaTokenInterceptor newInstance(AppStateManager appStateManager) {
    return new EulaTokenInterceptor(appStateManager);
  }
}
