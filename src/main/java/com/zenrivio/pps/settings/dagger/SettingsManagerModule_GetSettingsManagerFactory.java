/*
 * Assembles the SettingsManager from three settings APIs, an ExternalDataProvider and a
 * SettingsUpdateManager. get() resolves all five providers and passes the results to the module's
 * getSettingsManager method, whose return value is null-checked. The API factories in this package
 * each build their API from a Retrofit, so one call here can cascade through the Retrofit, OkHttp
 * and Gson factories in the graph.
 */
package com.zenrivio.pps.settings.dagger;

import com.zenrivio.pps.settings.SettingsManager;
import com.zenrivio.pps.settings.SettingsUpdateManager;
import com.zenrivio.pps.settings.account.AccountSettingApi;
import com.zenrivio.pps.settings.account.PrivateAccountSettingApi;
import com.zenrivio.pps.settings.device.DeviceSettingApi;
import com.zenrivio.pps.settings.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsManagerModule_GetSettingsManagerFactory implements Factory<SettingsManager> {
  private final SettingsManagerModule module;

  private final Provider<AccountSettingApi> accountSettingApiProvider;

  private final Provider<DeviceSettingApi> deviceSettingApiProvider;

  private final Provider<PrivateAccountSettingApi> privateAccountSettingApiProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  /**
   * Last of the five providers, so it is the last one resolved in get().
   */
  private final Provider<SettingsUpdateManager> settingsUpdateManagerProvider;

  /**
   * Providers are stored rather than values, so nothing is created until get() runs.
   */
  public SettingsManagerModule_GetSettingsManagerFactory(SettingsManagerModule module,
      Provider<AccountSettingApi> accountSettingApiProvider,
      Provider<DeviceSettingApi> deviceSettingApiProvider,
      Provider<PrivateAccountSettingApi> privateAccountSettingApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<SettingsUpdateManager> settingsUpdateManagerProvider) {
    this.module = module;
    this.accountSettingApiProvider = accountSettingApiProvider;
    this.deviceSettingApiProvider = deviceSettingApiProvider;
    this.privateAccountSettingApiProvider = privateAccountSettingApiProvider;
    this.externalDataProvider = externalDataProvider;
    this.settingsUpdateManagerProvider = settingsUpdateManagerProvider;
  }

  @Override
  public SettingsManager get() {
    // Java evaluates arguments left to right, so the providers run in the order account, device,
    // private, external data, update manager. If one of them throws, the later ones are never
    // called and no manager is built.
    return getSettingsManager(module, accountSettingApiProvider.get(), deviceSettingApiProvider.get(), privateAccountSettingApiProvider.get(), externalDataProvider.get(), settingsUpdateManagerProvider.get());
  }

  public static SettingsManagerModule_GetSettingsManagerFactory create(SettingsManagerModule module,
      Provider<AccountSettingApi> accountSettingApiProvider,
      Provider<DeviceSettingApi> deviceSettingApiProvider,
      Provider<PrivateAccountSettingApi> privateAccountSettingApiProvider,
      Provider<ExternalDataProvider> externalDataProvider,
      Provider<SettingsUpdateManager> settingsUpdateManagerProvider) {
    return new SettingsManagerModule_GetSettingsManagerFactory(module, accountSettingApiProvider, deviceSettingApiProvider, privateAccountSettingApiProvider, externalDataProvider, settingsUpdateManagerProvider);
  }

  /**
   * The parameter order must match the module method exactly, because the values are forwarded by
   * position with no reordering or defaults.
   */
  public static SettingsManager getSettingsManager(SettingsManagerModule instance,
      AccountSettingApi accountSettingApi, DeviceSettingApi deviceSettingApi,
      PrivateAccountSettingApi privateAccountSettingApi, ExternalDataProvider externalDataProvider,
      SettingsUpdateManager settingsUpdateManager) {
    return Preconditions.checkNotNullFromProvides(instance.getSettingsManager(accountSettingApi, deviceSettingApi, privateAccountSettingApi, externalDataProvider, settingsUpdateManager));
  }
}
