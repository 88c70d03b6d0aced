/*
 * Builds the OkHttpClient for the dependency graph from an Application, an AccessTokenInterceptor
 * and an AccessTokenAuthenticator. get() resolves all three providers and passes the results to
 * the static helper. The helper calls the module's provider method and rejects a null result.
 * Whether callers share one client depends on how the component scopes this binding, not on this
 * class.
 */
package com.zenrivio.pdc.dagger;

import android.app.Application;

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
public final class PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory implements Factory<OkHttpClient> {
  private final PDCManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory(
      PDCManagerModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  // Each call asks every provider afresh, in the order application, interceptor, authenticator, so
  // a failing provider stops the build before the module method runs.
  @Override
  public OkHttpClient get() {
    return provideOkhttpClient$3_personal_data_cleaner_release(module, applicationProvider.get(), interceptorProvider.get(), authenticatorProvider.get());
  }

  public static PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory create(
      PDCManagerModule module, Provider<Application> applicationProvider,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new PDCManagerModule_ProvideOkhttpClient$3_personal_data_cleaner_releaseFactory(module, applicationProvider, interceptorProvider, authenticatorProvider);
  }

  // Static, so a component can call the module method without holding a factory.
  // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no null
  // client is handed on.
  public static OkHttpClient provideOkhttpClient$3_personal_data_cleaner_release(
      PDCManagerModule instance, Application application, AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_personal_data_cleaner_release(application, interceptor, authenticator));
  }
}
