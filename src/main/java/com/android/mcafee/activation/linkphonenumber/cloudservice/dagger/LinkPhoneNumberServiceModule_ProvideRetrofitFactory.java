/*
 * Supplies a Retrofit binding that the module builds from a Gson, an OkHttpClient and a
 * ConfigProvider. get resolves the three providers in that order and passes them to the static
 * provideRetrofit. That helper calls the module's provideRetrofit and turns a null result into an
 * exception. No Retrofit is kept here, so each get asks the module to build again.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.android.mcafee.activation.providers.ConfigProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LinkPhoneNumberServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Despite its name this field is a Provider of ConfigProvider, and get calls it once per build
   * to obtain the ConfigProvider itself.
   */
  private final Provider<ConfigProvider> configProvider;

  public LinkPhoneNumberServiceModule_ProvideRetrofitFactory(LinkPhoneNumberServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ConfigProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Retrofit get() {
    // All three inputs are fetched fresh on each call, so a differently scoped client or config
    // provider changes what each Retrofit receives.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static LinkPhoneNumberServiceModule_ProvideRetrofitFactory create(
      LinkPhoneNumberServiceModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<ConfigProvider> configProvider) {
    return new LinkPhoneNumberServiceModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider, configProvider);
  }

  public static Retrofit provideRetrofit(LinkPhoneNumberServiceModule instance, Gson gson,
      OkHttpClient client, ConfigProvider configProvider) {
    // A null Retrofit from the module throws a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, configProvider));
  }
}
