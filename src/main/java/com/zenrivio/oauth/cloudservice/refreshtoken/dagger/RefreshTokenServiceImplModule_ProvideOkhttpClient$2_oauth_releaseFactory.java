/*
 * Supplies the OkHttpClient by passing a RefreshTokenInterceptor to the module's
 * provideOkhttpClient$2_oauth_release method. The interceptor provider is resolved only when get()
 * runs, so building this factory creates no interceptor. Each get() obtains an interceptor and
 * then asks the module for a client built around it.
 */
package com.zenrivio.oauth.cloudservice.refreshtoken.dagger;

import com.zenrivio.oauth.interceptor.RefreshTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class RefreshTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory implements Factory<OkHttpClient> {
  private final RefreshTokenServiceImplModule module;

  private final Provider<RefreshTokenInterceptor> interceptorProvider;

  public RefreshTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory(
      RefreshTokenServiceImplModule module,
      Provider<RefreshTokenInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient$2_oauth_release(module, interceptorProvider.get());
  }

  public static RefreshTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory create(
      RefreshTokenServiceImplModule module,
      Provider<RefreshTokenInterceptor> interceptorProvider) {
    return new RefreshTokenServiceImplModule_ProvideOkhttpClient$2_oauth_releaseFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient$2_oauth_release(
      RefreshTokenServiceImplModule instance, RefreshTokenInterceptor interceptor) {
    // The module method decides how the interceptor is attached and how the returned client
    // behaves. A null client is rejected with a NullPointerException before any consumer receives
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$2_oauth_release(interceptor));
  }
}
