/*
 * Produces the PrivateAccountSettingApi by feeding a Retrofit from its provider into the module's
 * getPrivateSettingApi method. The returned API is null-checked before it leaves the factory, and
 * each get() resolves Retrofit again and calls the module again.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.pps.settings.account.PrivateAccountSettingApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsManagerModule_GetPrivateSettingApiFactory implements Factory<PrivateAccountSettingApi> {
  private final SettingsManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsManagerModule_GetPrivateSettingApiFactory(SettingsManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrivateAccountSettingApi get() {
    return getPrivateSettingApi(module, retrofitProvider.get());
  }

  public static SettingsManagerModule_GetPrivateSettingApiFactory create(
      SettingsManagerModule module, Provider<Retrofit> retrofitProvider) {
    return new SettingsManagerModule_GetPrivateSettingApiFactory(module, retrofitProvider);
  }

  /**
   * Both get() and direct callers route through here, so a null API from the module raises a
   * NullPointerException on either path.
   */
  public static PrivateAccountSettingApi getPrivateSettingApi(SettingsManagerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getPrivateSettingApi(retrofit));
  }
}
