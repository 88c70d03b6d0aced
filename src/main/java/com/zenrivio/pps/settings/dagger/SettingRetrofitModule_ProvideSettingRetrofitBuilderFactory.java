/*
 * Builds a Retrofit.Builder that depends on Gson. get() first resolves the Gson provider, then
 * passes that Gson into the module's builder method and null-checks the result. The Gson
 * dependency is fetched on each get(), so a provider without its own caching yields a fresh Gson
 * every time.
 */
package com.zenrivio.pps.settings.dagger;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingRetrofitModule_ProvideSettingRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final SettingRetrofitModule module;

  /**
   * Resolved inside get() rather than at construction, so wiring this factory never triggers Gson
   * creation.
   */
  private final Provider<Gson> gsonProvider;

  public SettingRetrofitModule_ProvideSettingRetrofitBuilderFactory(SettingRetrofitModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideSettingRetrofitBuilder(module, gsonProvider.get());
  }

  public static SettingRetrofitModule_ProvideSettingRetrofitBuilderFactory create(
      SettingRetrofitModule module, Provider<Gson> gsonProvider) {
    return new SettingRetrofitModule_ProvideSettingRetrofitBuilderFactory(module, gsonProvider);
  }

  public static Retrofit.Builder provideSettingRetrofitBuilder(SettingRetrofitModule instance,
      Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingRetrofitBuilder(gson));
  }
}
