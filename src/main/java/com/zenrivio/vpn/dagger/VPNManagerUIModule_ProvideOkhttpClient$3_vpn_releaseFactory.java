/*
 * Builds an OkHttpClient from an AccessTokenInterceptor and an AccessTokenAuthenticator through
 * VPNManagerUIModule.provideOkhttpClient$3_vpn_release. Its inputs differ from those of the
 * FilterPod client factory, which takes only the module. Both yield a plain OkHttpClient, so which
 * one a consumer gets depends on how the component binds them.
 */
package com.zenrivio.vpn.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideOkhttpClient$3_vpn_releaseFactory implements Factory<OkHttpClient> {
  private final VPNManagerUIModule module;

  // Together with the authenticator, this is the only input besides the module. Both are resolved
  // on every get().
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public VPNManagerUIModule_ProvideOkhttpClient$3_vpn_releaseFactory(VPNManagerUIModule module,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.module = module;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched before the authenticator. If the interceptor's provider throws,
    // the authenticator is never asked.
    return provideOkhttpClient$3_vpn_release(module, accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  public static VPNManagerUIModule_ProvideOkhttpClient$3_vpn_releaseFactory create(
      VPNManagerUIModule module, Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new VPNManagerUIModule_ProvideOkhttpClient$3_vpn_releaseFactory(module, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  // Static path for a component that already holds both token parts. The module result still
  // passes through the null check.
  public static OkHttpClient provideOkhttpClient$3_vpn_release(VPNManagerUIModule instance,
      AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_vpn_release(accessTokenInterceptor, accessTokenAuthenticator));
  }
}
