/*
 * Provides the Retrofit instance by calling EntitlementSyncModule.provideRetrofit with a Gson, an
 * OkHttpClient and an ExternalDataProvider taken from providers. get() only gathers the three
 * arguments. The static provideRetrofit helper holds the call and the null check, so all building
 * logic stays in the module method.
 */
package com.android.mcafee.activation.entitlement.dagger;

import com.android.mcafee.activation.providers.ExternalDataProvider;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EntitlementSyncModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final EntitlementSyncModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * This is the HTTP client that Retrofit will use; it is requested again on each get(), so
   * whether one client is reused depends on that provider's scope.
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * It is passed on untouched, and the module method decides what it reads from it.
   */
  private final Provider<ExternalDataProvider> dataProviderProvider;

  public EntitlementSyncModule_ProvideRetrofitFactory(EntitlementSyncModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), dataProviderProvider.get());
  }

  public static EntitlementSyncModule_ProvideRetrofitFactory create(EntitlementSyncModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    return new EntitlementSyncModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider, dataProviderProvider);
  }

  public static Retrofit provideRetrofit(EntitlementSyncModule instance, Gson gson,
      OkHttpClient client, ExternalDataProvider dataProvider) {
    // A NullPointerException is thrown when provideRetrofit returns null, so no null Retrofit
    // reaches its users.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(gson, client, dataProvider));
  }
}
