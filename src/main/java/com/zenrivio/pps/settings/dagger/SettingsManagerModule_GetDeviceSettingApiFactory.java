/*
 * Produces the DeviceSettingApi from a Retrofit instance. get() resolves the Retrofit provider,
 * the static helper passes it to the module, and a null result from the module raises a
 * NullPointerException. Nothing beyond the module and provider is stored, so the factory keeps no
 * state between calls.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.pps.settings.device.DeviceSettingApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SettingsManagerModule_GetDeviceSettingApiFactory implements Factory<DeviceSettingApi> {
  private final SettingsManagerModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SettingsManagerModule_GetDeviceSettingApiFactory(SettingsManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceSettingApi get() {
    return getDeviceSettingApi(module, retrofitProvider.get());
  }

  public static SettingsManagerModule_GetDeviceSettingApiFactory create(SettingsManagerModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SettingsManagerModule_GetDeviceSettingApiFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance; both arguments reach the module unchanged.
   */
  public static DeviceSettingApi getDeviceSettingApi(SettingsManagerModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.getDeviceSettingApi(retrofit));
  }
}
