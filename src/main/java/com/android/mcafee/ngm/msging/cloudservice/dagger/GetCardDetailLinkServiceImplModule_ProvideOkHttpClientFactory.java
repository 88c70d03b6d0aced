/*
 * Supplies an OkHttpClient by passing an access token interceptor and an access token
 * authenticator to the module's provideOkHttpClient method. The factory holds the module directly
 * and keeps one provider for each of the two inputs. get fetches both and routes through the
 * static provideOkHttpClient, which callers with ready values can also use to skip the providers.
 */
package com.android.mcafee.ngm.msging.cloudservice.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class GetCardDetailLinkServiceImplModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final GetCardDetailLinkServiceImplModule module;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public GetCardDetailLinkServiceImplModule_ProvideOkHttpClientFactory(
      GetCardDetailLinkServiceImplModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is requested before the authenticator, and both are requested again on every
    // call. Each client is therefore built from whatever the providers return at that moment.
    return provideOkHttpClient(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static GetCardDetailLinkServiceImplModule_ProvideOkHttpClientFactory create(
      GetCardDetailLinkServiceImplModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new GetCardDetailLinkServiceImplModule_ProvideOkHttpClientFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(GetCardDetailLinkServiceImplModule instance,
      AccessTokenInterceptor interceptor, AccessTokenAuthenticator authenticator) {
    // A null client from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(interceptor, authenticator));
  }
}
