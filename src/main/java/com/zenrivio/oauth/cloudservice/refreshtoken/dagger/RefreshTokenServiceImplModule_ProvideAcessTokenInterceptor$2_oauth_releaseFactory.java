/*
 * Supplies a RefreshTokenInterceptor by calling the module's
 * provideAcessTokenInterceptor$2_oauth_release method with an AccessTokenProvider and an
 * AppStateManager. Both providers are resolved inside get(), the AccessTokenProvider first. The
 * module is only called once both values are in hand.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor;
import com.zenrivio.oauth.tokenproviders.AccessTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RefreshTokenServiceImplModule_ProvideAcessTokenInterceptor$2_oauth_releaseFactory implements Factory<RefreshTokenInterceptor> {
  private final RefreshTokenServiceImplModule module;

  /**
   * Despite its name, this field holds a Provider of AccessTokenProvider, not the token provider
   * itself. get() unwraps it on every call.
   */
  private final Provider<AccessTokenProvider> accessTokenProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public RefreshTokenServiceImplModule_ProvideAcessTokenInterceptor$2_oauth_releaseFactory(
      RefreshTokenServiceImplModule module,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.accessTokenProvider = accessTokenProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    return provideAcessTokenInterceptor$2_oauth_release(module, accessTokenProvider.get(), appStateManagerProvider.get());
  }

  public static RefreshTokenServiceImplModule_ProvideAcessTokenInterceptor$2_oauth_releaseFactory create(
      RefreshTokenServiceImplModule module,
      Provider<AccessTokenProvider> accessTokenProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new RefreshTokenServiceImplModule_ProvideAcessTokenInterceptor$2_oauth_releaseFactory(module, accessTokenProvider, appStateManagerProvider);
  }

  public static RefreshTokenInterceptor provideAcessTokenInterceptor$2_oauth_release(
      RefreshTokenServiceImplModule instance, AccessTokenProvider accessTokenProvider,
      AppStateManager appStateManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so null never reaches anything that depends on the interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideAcessTokenInterceptor$2_oauth_release(accessTokenProvider, appStateManager));
  }
}
