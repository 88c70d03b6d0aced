/*
 * Dagger factory that produces the Retrofit for the license sync bindings. Each get gathers a
 * Gson, an OkHttpClient and a ConfigProvider from their providers and passes them to the module's
 * provideRetrofit, whose result is null checked. The module method, not this class, decides how
 * the three are combined.
 */
package com.android.mcafee.activation.DeviceLicenseSync.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DeviceLicenseSyncManagerModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final DeviceLicenseSyncManagerModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * All three providers are resolved anew on every get, so an unscoped binding can give each
   * Retrofit its own client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ConfigProvider> configProvider;

  public DeviceLicenseSyncManagerModule_ProvideRetrofitFactory(
      DeviceLicenseSyncManagerModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static DeviceLicenseSyncManagerModule_ProvideRetrofitFactory create(
      DeviceLicenseSyncManagerModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<ConfigProvider> configProvider) {
    return new DeviceLicenseSyncManagerModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(DeviceLicenseSyncManagerModule instance, Gson gson,
      OkHttpClient okHttpClient, ConfigProvider configProvider) {
    // Throws a NullPointerException instead of returning null if the module yields no Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, okHttpClient, configProvider));
  }
}
