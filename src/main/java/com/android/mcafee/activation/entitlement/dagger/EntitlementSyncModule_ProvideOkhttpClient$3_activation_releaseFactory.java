/*
 * Produces an OkHttpClient. get() takes the Application, an AccessTokenInterceptor and an
 * AccessTokenAuthenticator from three providers and passes them, in that order, to the module's
 * provideOkhttpClient$3_activation_release method. The static helper with the same name does the
 * actual call and the null check, so it can be used directly when the three objects are already at
 * hand. A null client from the module throws a NullPointerException.
 */
package com.android.mcafee.activation.entitlement.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class EntitlementSyncModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final EntitlementSyncModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The interceptor and the authenticator are only passed through; the module method decides how
   * they become part of the client.
   */
  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public EntitlementSyncModule_ProvideOkhttpClient$3_activation_releaseFactory(
      EntitlementSyncModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three providers are resolved before the module method runs, so if any of them throws, no
    // client is built.
    return provideOkhttpClient$3_activation_release(module, applicationProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static EntitlementSyncModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      EntitlementSyncModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new EntitlementSyncModule_ProvideOkhttpClient$3_activation_releaseFactory(module, applicationProvider, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(EntitlementSyncModule instance,
      Application application, AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    // The module method's name, with its $3_activation_release suffix, has to match this call
    // exactly, so renaming it means changing this line as well.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release(application, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
