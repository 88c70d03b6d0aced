/*
 * Supplies an OkHttpClient that the module builds from an EulaAccessTokenInterceptor. get()
 * fetches the interceptor from its provider and passes it to the module's
 * provideOkhttpClient$3_activation_release through the static helper. The helper turns a null
 * return into a NullPointerException.
 */
package com.android.mcafee.activation.eula.cloudservicetrack.dagger;

import com.zenrivio.oauth.interceptor.EulaAccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class TrackEulaServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final TrackEulaServiceImplModule module;

  /**
   * This is the only input the module method receives here. Unlike the features-metadata client
   * factory, it passes no application or authenticator.
   */
  private final Provider<EulaAccessTokenInterceptor> interceptorProvider;

  public TrackEulaServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory(
      TrackEulaServiceImplModule module,
      Provider<EulaAccessTokenInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the interceptor again, and the module decides what the resulting client
    // holds.
    return provideOkhttpClient$3_activation_release(module, interceptorProvider.get());
  }

  public static TrackEulaServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      TrackEulaServiceImplModule module,
      Provider<EulaAccessTokenInterceptor> interceptorProvider) {
    return new TrackEulaServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory(module, interceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(
      TrackEulaServiceImplModule instance, EulaAccessTokenInterceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release(interceptor));
  }
}
