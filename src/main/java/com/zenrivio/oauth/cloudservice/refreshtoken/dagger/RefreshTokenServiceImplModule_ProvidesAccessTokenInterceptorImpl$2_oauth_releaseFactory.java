/*
 * Supplies an AccessTokenProvider by calling the module's
 * providesAccessTokenInterceptorImpl$2_oauth_release method with an AppStateManager. The factory's
 * type parameter and return type are AccessTokenProvider. The AppStateManager provider is resolved
 * on every get(), and the module is called again each time unless scoping is applied where this
 * factory is used.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RefreshTokenServiceImplModule_ProvidesAccessTokenInterceptorImpl$2_oauth_releaseFactory implements Factory<AccessTokenProvider> {
  private final RefreshTokenServiceImplModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  public RefreshTokenServiceImplModule_ProvidesAccessTokenInterceptorImpl$2_oauth_releaseFactory(
      RefreshTokenServiceImplModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public AccessTokenProvider get() {
    return providesAccessTokenInterceptorImpl$2_oauth_release(module, appStateManagerProvider.get());
  }

  public static RefreshTokenServiceImplModule_ProvidesAccessTokenInterceptorImpl$2_oauth_releaseFactory create(
      RefreshTokenServiceImplModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    return new RefreshTokenServiceImplModule_ProvidesAccessTokenInterceptorImpl$2_oauth_releaseFactory(module, appStateManagerProvider);
  }

  public static AccessTokenProvider providesAccessTokenInterceptorImpl$2_oauth_release(
      RefreshTokenServiceImplModule instance, AppStateManager appStateManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() receive either a non-null AccessTokenProvider or an exception.
    return Preconditions.checkNotNullFromProvides(instance.providesAccessTokenInterceptorImpl$2_oauth_release(appStateManager));
  }
}
