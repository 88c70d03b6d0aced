/*
 * Produces SncConfigRequest objects from ten Provider fields. Building the factory through the
 * constructor or create only records the providers. get resolves nine of them in parameter order
 * and passes the FeatureManager provider through unresolved, and newInstance forwards everything
 * to the SncConfigRequest constructor. The dependencies are those of the CloudAppSncConfigRequest
 * factory without CloudAppConverter and AnalyticsService. As there, the Singleton scope is only
 * recorded as metadata, so this factory builds a new object on every get call.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SncConfigRequest_Factory implements Factory<SncConfigRequest> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Handed over as a Provider, so the FeatureManager lookup is left to SncConfigRequest instead of
   * happening when the request object is built.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The factories for these two types in this package record no scope and build a fresh object per
   * get. When those factories are the providers passed here, each SncConfigRequest receives its
   * own GlobalSncConfiguration and LocalSncConfiguration.
   */
  private final Provider<GlobalSncConfiguration> globalSncConfigurationProvider;

  private final Provider<LocalSncConfiguration> localSncConfigurationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  public SncConfigRequest_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<GlobalSncConfiguration> globalSncConfigurationProvider,
      Provider<LocalSncConfiguration> localSncConfigurationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.globalSncConfigurationProvider = globalSncConfigurationProvider;
    this.localSncConfigurationProvider = localSncConfigurationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  /**
   * Example: the first call asks Log, ApiConfigManager, GlobalSncConfiguration,
   * LocalSncConfiguration, CoroutineContextProvider, ConfigurationSdk, AuthenticationStorage,
   * PreferenceManager and Reachability once each, nine lookups in that order, and FeatureManager
   * not at all. A second call repeats all nine.
   */
  @Override
  public SncConfigRequest get() {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), featureManagerProvider, globalSncConfigurationProvider.get(), localSncConfigurationProvider.get(), coroutineContextProvider.get(), configurationSdkProvider.get(), authenticationStorageProvider.get(), preferenceManagerProvider.get(), reachabilityProvider.get());
  }

  public static SncConfigRequest_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<GlobalSncConfiguration> globalSncConfigurationProvider,
      Provider<LocalSncConfiguration> localSncConfigurationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    return new SncConfigRequest_Factory(logProvider, apiConfigManagerProvider, featureManagerProvider, globalSncConfigurationProvider, localSncConfigurationProvider, coroutineContextProvider, configurationSdkProvider, authenticationStorageProvider, preferenceManagerProvider, reachabilityProvider);
  }

  /**
   * Matches the SncConfigRequest constructor, including its mixed parameter list in which
   * FeatureManager alone arrives as a Provider.
   */
  public static SncConfigRequest newInstance(Log log, ApiConfigManager apiConfigManager,
      Provider<FeatureManager> featureManagerProvider,
      GlobalSncConfiguration globalSncConfiguration,
      LocalSncConfiguration localSncConfiguration, CoroutineContextProvider coroutineContextProvider,
      ConfigurationSdk configurationSdk, AuthenticationStorage authenticationStorage,
      PreferenceManager preferenceManager, Reachability reachability) {
    return new SncConfigRequest(log, apiConfigManager, featureManagerProvider, globalSncConfiguration, localSncConfiguration, coroutineContextProvider, configurationSdk, authenticationStorage, preferenceManager, reachability);
  }
}
