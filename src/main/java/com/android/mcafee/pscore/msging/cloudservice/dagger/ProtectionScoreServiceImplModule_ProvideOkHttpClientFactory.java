/*
 * Supplies the OkHttpClient that ProtectionScoreServiceImplModule builds from the Application, an
 * AccessTokenInterceptor and an AccessTokenAuthenticator. The factory only gathers the three
 * values from their providers and forwards them, with the module, to provideOkHttpClient. How the
 * interceptor and authenticator are attached to the client is decided inside the module. Because
 * get resolves all three providers on every call, any reuse of one client has to come from scoping
 * outside this class.
 */
package com.android.mcafee.pscore.msging.cloudservice.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class ProtectionScoreServiceImplModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ProtectionScoreServiceImplModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public ProtectionScoreServiceImplModule_ProvideOkHttpClientFactory(
      ProtectionScoreServiceImplModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: application, then interceptor, then authenticator. If
    // one provider throws, the later ones are never called and no client is built.
    return provideOkHttpClient(module, applicationProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static ProtectionScoreServiceImplModule_ProvideOkHttpClientFactory create(
      ProtectionScoreServiceImplModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new ProtectionScoreServiceImplModule_ProvideOkHttpClientFactory(module, applicationProvider, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ProtectionScoreServiceImplModule instance,
      Application application, AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, interceptor, authenticator));
  }
}
