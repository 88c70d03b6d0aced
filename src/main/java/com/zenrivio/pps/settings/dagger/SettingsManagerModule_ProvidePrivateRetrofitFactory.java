/*
 * Builds the Retrofit used for private account settings from a Retrofit.Builder, an
 * OkHttpClient.Builder and a ConfigProvider. get() resolves the three providers in that order, the
 * module assembles the Retrofit, and the result is null-checked. Unlike the sibling Retrofit
 * factory, no finished OkHttpClient is injected here. The access-token interceptor and
 * authenticator from the OkHttpClient factory therefore do not reach this path unless the module
 * adds them.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.pps.settings.providers.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsManagerModule_ProvidePrivateRetrofitFactory implements Factory<Retrofit> {
  private final SettingsManagerModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * Holds an unbuilt client builder, which is handed straight to the module.
   */
  private final Provider<OkHttpClient.Builder> okhttpClientBuilderProvider;

  /**
   * Named configProvider yet typed as a Provider of ConfigProvider, so get() calls get() once to
   * obtain the ConfigProvider object itself.
   */
  private final Provider<ConfigProvider> configProvider;

  public SettingsManagerModule_ProvidePrivateRetrofitFactory(SettingsManagerModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okhttpClientBuilderProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okhttpClientBuilderProvider = okhttpClientBuilderProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return providePrivateRetrofit(module, retrofitBuilderProvider.get(), okhttpClientBuilderProvider.get(), configProvider.get());
  }

  public static SettingsManagerModule_ProvidePrivateRetrofitFactory create(
      SettingsManagerModule module, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okhttpClientBuilderProvider,
      Provider<ConfigProvider> configProvider) {
    return new SettingsManagerModule_ProvidePrivateRetrofitFactory(module, retrofitBuilderProvider, okhttpClientBuilderProvider, configProvider);
  }

  public static Retrofit providePrivateRetrofit(SettingsManagerModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okhttpClientBuilde,
      ConfigProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePrivateRetrofit(retrofitBuilder, okhttpClientBuilde, configProvider));
  }
}
