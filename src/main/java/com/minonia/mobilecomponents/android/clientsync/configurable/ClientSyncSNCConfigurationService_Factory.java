/*
 * Builds ClientSyncSNCConfigurationService instances for Dagger. Each get() pulls a
 * ConfigurationSdk from the held provider and passes it to newInstance, which calls the
 * constructor. The scope metadata only records the Singleton scope, so any reuse of a single
 * service happens outside this factory.
 */
package com.minonia.mobilecomponents.android.clientsync.configurable;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientSyncSNCConfigurationService_Factory implements Factory<ClientSyncSNCConfigurationService> {
  /**
   * Resolved on every get(), not at construction, so the SDK is obtained only when a service is
   * actually requested.
   */
  private final Provider<ConfigurationSdk> configurationSdkProvider;

  public ClientSyncSNCConfigurationService_Factory(
      Provider<ConfigurationSdk> configurationSdkProvider) {
    this.configurationSdkProvider = configurationSdkProvider;
  }

  @Override
  public ClientSyncSNCConfigurationService get() {
    return newInstance(configurationSdkProvider.get());
  }

  public static ClientSyncSNCConfigurationService_Factory create(
      Provider<ConfigurationSdk> configurationSdkProvider) {
    return new ClientSyncSNCConfigurationService_Factory(configurationSdkProvider);
  }

  public static ClientSyncSNCConfigurationService newInstance(
      ConfigurationSdk configurationSdk) {
    return new ClientSyncSNCConfigurationService(configurationSdk);
  }
}
