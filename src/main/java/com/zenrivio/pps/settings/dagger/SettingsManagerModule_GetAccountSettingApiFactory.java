/*
 * Produces the AccountSettingApi by asking the module to derive it from a Retrofit instance. get()
 * pulls the Retrofit from its provider, hands it to the module, and rejects a null API with a
 * NullPointerException. The Retrofit provider is consulted on every get(), so the API is rebuilt
 * per call unless something outside this factory caches it.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.pps.settings.account.AccountSettingApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsManagerModule_GetAccountSettingApiFactory implements Factory<AccountSettingApi> {
  private final SettingsManagerModule module;

  /**
   * Which Retrofit this receives is decided by the component wiring, not by this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SettingsManagerModule_GetAccountSettingApiFactory(SettingsManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountSettingApi get() {
    return getAccountSettingApi(module, retrofitProvider.get());
  }

  public static SettingsManagerModule_GetAccountSettingApiFactory create(
      SettingsManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new SettingsManagerModule_GetAccountSettingApiFactory(module, retrofitProvider);
  }

  public static AccountSettingApi getAccountSettingApi(SettingsManagerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getAccountSettingApi(retrofit));
  }
}
