/*
 * Assembles LocalyticsConfigurations from three provider-held dependencies as a Dagger Factory.
 * get() resolves the cloud config manager and the authentication storage at once, but passes the
 * Security provider on unresolved. The built object therefore decides when, or whether, to obtain
 * a Security instance. The static create and newInstance perform the same two steps without first
 * holding a factory instance.
 */
package com.minonia.verizon.lockedfolder.analytics;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalyticsConfigurations_Factory implements Factory<LocalyticsConfigurations> {
  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  /**
   * Unlike the other two providers, this one is never resolved in this class; it is handed through
   * unchanged.
   */
  private final Provider<Security> securityProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  @Override
  public LocalyticsConfigurations get() {
    // Java evaluates arguments left to right, so the config manager is obtained before the
    // storage. No value is kept, so each call yields a new configuration object.
    return newInstance(
        cloudAppApiConfigManagerProvider.get(),
        securityProvider,
        authenticationStorageProvider.get());
  }

  public LocalyticsConfigurations_Factory(
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<Security> securityProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
    this.securityProvider = securityProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
  }

  public static LocalyticsConfigurations_Factory create(
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<Security> securityProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    return new LocalyticsConfigurations_Factory(
        cloudAppApiConfigManagerProvider, securityProvider, authenticationStorageProvider);
  }

  public static LocalyticsConfigurations newInstance(
      CloudAppApiConfigManager cloudAppApiConfigManager,
      Provider<Security> securityProvider,
      AuthenticationStorage authenticationStorage) {
    return new LocalyticsConfigurations(
        cloudAppApiConfigManager, securityProvider, authenticationStorage);
  }
}
