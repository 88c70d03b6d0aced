/*
 * Dagger factory for DeviceLicenseSyncManager, which the module builds from an API object and an
 * ExternalDataProvider. get pulls both from their providers, the API first, and hands them with
 * the module to the static provideDeviceLicenseSyncManager. Callers that already hold the
 * dependencies can call that static method directly.
 */
package com.android.mcafee.activation.DeviceLicenseSync.dagger;

import com.android.mcafee.activation.DeviceLicenseSync.DeviceLicenseSyncManager;
import com.android.mcafee.activation.DeviceLicenseSync.cloudservice.DeviceLicenseSyncApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncManagerFactory implements Factory<DeviceLicenseSyncManager> {
  /**
   * This module instance's provide method does the actual construction. The factory adds nothing
   * beyond the null check.
   */
  private final DeviceLicenseSyncManagerModule module;

  private final Provider<DeviceLicenseSyncApi> deviceLicenseSyncApiProvider;

  /**
   * This field has no Provider suffix, unlike the field above, but it is still a Provider, and its
   * get is called on each factory get.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  public DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncManagerFactory(
      DeviceLicenseSyncManagerModule module,
      Provider<DeviceLicenseSyncApi> deviceLicenseSyncApiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.deviceLicenseSyncApiProvider = deviceLicenseSyncApiProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public DeviceLicenseSyncManager get() {
    return provideDeviceLicenseSyncManager(module, deviceLicenseSyncApiProvider.get(), externalDataProvider.get());
  }

  public static DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncManagerFactory create(
      DeviceLicenseSyncManagerModule module,
      Provider<DeviceLicenseSyncApi> deviceLicenseSyncApiProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new DeviceLicenseSyncManagerModule_ProvideDeviceLicenseSyncManagerFactory(module, deviceLicenseSyncApiProvider, externalDataProvider);
  }

  public static DeviceLicenseSyncManager provideDeviceLicenseSyncManager(
      DeviceLicenseSyncManagerModule instance, DeviceLicenseSyncApi deviceLicenseSyncApi,
      ExternalDataProvider externalDataProvider) {
    // A null from the module becomes a NullPointerException here rather than a null manager
    // further downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceLicenseSyncManager(deviceLicenseSyncApi, externalDataProvider));
  }
}
