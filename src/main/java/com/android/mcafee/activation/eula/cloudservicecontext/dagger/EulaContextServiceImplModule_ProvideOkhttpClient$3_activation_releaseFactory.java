/*
 * Yields the OkHttpClient for the EULA context service by passing an AccessTokenInterceptor and an
 * AccessTokenAuthenticator to the module's provideOkhttpClient$3_activation_release method. get()
 * resolves the interceptor first and the authenticator second, then delegates to the static
 * method, which adds the null check. How the two objects are attached to the client is decided
 * inside the module method. This class only gathers them and keeps no client between calls.
 */
package com.android.mcafee.activation.eula.cloudservicecontext.dagger;

import com.zenrivio.oauth.authenticator.AccessTokenAuthenticator;
import com.zenrivio.oauth.interceptor.AccessTokenInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class EulaContextServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory implements Factory<OkHttpClient> {
  private final EulaContextServiceImplModule module;

  private final Provider<AccessTokenInterceptor> interceptorProvider;

  private final Provider<AccessTokenAuthenticator> authenticatorProvider;

  public EulaContextServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory(
      EulaContextServiceImplModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The module method runs again on every get() call, with both providers resolved afresh each
    // time.
    return provideOkhttpClient$3_activation_release(module, interceptorProvider.get(), authenticatorProvider.get());
  }

  public static EulaContextServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory create(
      EulaContextServiceImplModule module,
      Provider<AccessTokenInterceptor> interceptorProvider,
      Provider<AccessTokenAuthenticator> authenticatorProvider) {
    return new EulaContextServiceImplModule_ProvideOkhttpClient$3_activation_releaseFactory(module, interceptorProvider, authenticatorProvider);
  }

  public static OkHttpClient provideOkhttpClient$3_activation_release(
      EulaContextServiceImplModule instance, AccessTokenInterceptor interceptor,
      AccessTokenAuthenticator authenticator) {
    // A null client from the module makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkhttpClient$3_activation_release(interceptor, authenticator));
  }
}
