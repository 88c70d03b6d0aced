/*
 * Supplies the OkHttpClient that the logout service module configures, by calling the module's
 * provideOkhttpClient$2_oauth_release with a RefreshTokenInterceptor and an
 * AccessTokenAuthenticator. get resolves the interceptor first and the authenticator second, then
 * hands both to the static method of the same name, together with the module. That method forwards
 * to the module and passes the result through Dagger's null check, so a null client from the
 * module ends in a NullPointerException.
 */
package com.zenrivio.oauth.cloudservice.logoutservice.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class LogoutServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory implements Factory<OkHttpClient> {
  private final LogoutServiceImplModule module;

  private final Provider<RefreshTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public LogoutServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory(
      LogoutServiceImplModule module, Provider<RefreshTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // How the interceptor and authenticator are attached to the client is decided inside the
    // module method, not in this factory.
    return provideOkhttpClient$2_oauth_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static LogoutServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory create(
      LogoutServiceImplModule module, Provider<RefreshTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new LogoutServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$2_oauth_release(LogoutServiceImplModule instance,
      RefreshTokenInterceptor interceptor, AccessTokenAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$2_oauth_release(interceptor, authenticator));
  }
}
