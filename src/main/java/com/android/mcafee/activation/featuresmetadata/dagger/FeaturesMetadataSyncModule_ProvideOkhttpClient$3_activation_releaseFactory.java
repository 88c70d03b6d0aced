/*
 * Supplies the OkHttpClient for the features-metadata calls by giving the module's
 * provideOkhttpClient$3_activation_release three inputs: the Application, an
 * AccessTokenInterceptor and an AccessTokenAuthenticator. get() resolves the providers in that
 * order on each call and hands them to the static helper. The helper wraps the module call so that
 * a null client fails with a NullPointerException. The EULA client factory passes only an
 * EulaAccessTokenInterceptor, while this one also supplies an application and an authenticator.
 */
package com.android.mcafee.activation.featuresmetadata.dagger;

import android.app.Application;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class FeaturesMetadataSyncModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final FeaturesMetadataSyncModule module;

  /**
   * The Application is passed to the module as given; the factory itself does nothing with it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

  public FeaturesMetadataSyncModule_ProvideOkhttpClient$3_activation_releaseFactory(
      FeaturesMetadataSyncModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.accessTokenAuthenticatorProvider = accessTokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each argument has a different type, so swapping two of them here would fail to compile
    // rather than pass the wrong object.
    return provideOkhttpClient$3_activation_release(module, applicationProvider.get(), accessTokenInterceptorProvider.get(), accessTokenAuthenticatorProvider.get());
  }

  public static FeaturesMetadataSyncModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      FeaturesMetadataSyncModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider) {
    return new FeaturesMetadataSyncModule_ProvideOkhttpClient$3_activation_releaseFactory(module, applicationProvider, accessTokenInterceptorProvider, accessTokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(
      FeaturesMetadataSyncModule instance, Application application,
      AccessTokenInterceptor accessTokenInterceptor,
      AccessTokenAuthenticator accessTokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release(application, accessTokenInterceptor, accessTokenAuthenticator));
  }
}
