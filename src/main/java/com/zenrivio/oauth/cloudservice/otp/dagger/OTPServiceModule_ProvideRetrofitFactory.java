/*
 * Supplies the Retrofit instance of the OTP service module, built by
 * OTPServiceModule.provideRetrofit from a Gson, an OkHttpClient and an OauthConfigProvider. get
 * resolves the three providers in that order and calls the static provideRetrofit, which forwards
 * them to the module and applies Dagger's non-null check. The SendOTPApi and VerifyOTPApi
 * factories in this package take a Retrofit provider as their only dependency besides the module.
 */
package com.zenrivio.oauth.cloudservice.otp.dagger;

import com.google.gson.Gson;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class OTPServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final OTPServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<OauthConfigProvider> oauthConfigProvider;

  public OTPServiceModule_ProvideRetrofitFactory(OTPServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.oauthConfigProvider = oauthConfigProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), oauthConfigProvider.get());
  }

  public static OTPServiceModule_ProvideRetrofitFactory create(OTPServiceModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider) {
    return new OTPServiceModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider, oauthConfigProvider);
  }

  public static Retrofit provideRetrofit(OTPServiceModule instance, Gson gson, OkHttpClient client,
      OauthConfigProvider oauthConfigProvider) {
    // A null return from the module's provideRetrofit becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, oauthConfigProvider));
  }
}
