/*
 * Produces AtpSncConfigurationService instances by resolving a Log, a ConfigurationSdk and an
 * AtpConfiguration from stored providers and passing them to the service constructor. The Named
 * qualifier in the metadata is resolved by the component when it chooses which provider to pass
 * in, so this factory treats all three providers alike. Each get() call builds a new service.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.snc;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.authentication.atpapi.interfaces.AtpConfiguration;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AtpSncConfigurationService_Factory implements Factory<AtpSncConfigurationService> {
  // Providers are stored without null checks. A null one fails with a NullPointerException only
  // when get() calls it.
  private final Provider<Log> logProvider;

  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<AtpConfiguration> atpConfigurationProvider;

  public AtpSncConfigurationService_Factory(Provider<Log> logProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<AtpConfiguration> atpConfigurationProvider) {
    this.logProvider = logProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.atpConfigurationProvider = atpConfigurationProvider;
  }

  @Override
  public AtpSncConfigurationService get() {
    return newInstance(logProvider.get(), configurationSdkProvider.get(), atpConfigurationProvider.get());
  }

  public static AtpSncConfigurationService_Factory create(Provider<Log> logProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<AtpConfiguration> atpConfigurationProvider) {
    return new AtpSncConfigurationService_Factory(logProvider, configurationSdkProvider, atpConfigurationProvider);
  }

  public static AtpSncConfigurationService newInstance(Log log, ConfigurationSdk configurationSdk,
      AtpConfiguration atpConfiguration) {
    // Direct construction for callers that already hold all three dependencies, with no provider
    // involved.
    return new AtpSncConfigurationService(log, configurationSdk, atpConfiguration);
  }
}
