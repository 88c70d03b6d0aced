/*
 * Produces the Retrofit instance for the EULA context service from three inputs: a Gson, an
 * OkHttpClient and a ConfigProvider. Each is resolved from its provider, in that order, when get()
 * runs. The static provideRetrofit hands them, with the module, to the module's method of the same
 * name and null-checks the result. Nothing is cached here, so each get() runs the module method
 * again.
 */
package com.android.mcafee.activation.eula.cloudservicecontext.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EulaContextServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final EulaContextServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public EulaContextServiceImplModule_ProvideRetrofitFactory(EulaContextServiceImplModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static EulaContextServiceImplModule_ProvideRetrofitFactory create(
      EulaContextServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new EulaContextServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(EulaContextServiceImplModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // The module method's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null, so dependents never receive a null Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
