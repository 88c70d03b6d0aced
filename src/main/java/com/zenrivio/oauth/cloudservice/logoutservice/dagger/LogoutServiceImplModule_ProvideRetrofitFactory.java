/*
 * Supplies the Retrofit instance of the logout service module by calling the module's
 * provideRetrofit with a Gson, an OkHttpClient and an OauthConfigProvider. Providers for the three
 * are stored at construction and resolved only inside get, in that order. The static
 * provideRetrofit then forwards them to the module. Dagger's Preconditions check turns a null
 * Retrofit from the module into a NullPointerException.
 */
package com.zenrivio.oauth.cloudservice.logoutservice.dagger;

import com.google.gson.Gson;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LogoutServiceImplModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final LogoutServiceImplModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<OauthConfigProvider> oauthConfigProvider;

  public LogoutServiceImplModule_ProvideRetrofitFactory(LogoutServiceImplModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.oauthConfigProvider = oauthConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Each get call resolves all three providers again and asks the module anew, so any reuse of a
    // Retrofit object depends on how the providers and the module are scoped.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), oauthConfigProvider.get());
  }

  public static LogoutServiceImplModule_ProvideRetrofitFactory create(
      LogoutServiceImplModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<OauthConfigProvider> oauthConfigProvider) {
    return new LogoutServiceImplModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider, oauthConfigProvider);
  }

  public static Retrofit provideRetrofit(LogoutServiceImplModule instance, Gson gson,
      OkHttpClient client, OauthConfigProvider oauthConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, oauthConfigProvider));
  }
}
