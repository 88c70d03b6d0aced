/*
 * Builds CloudAppSncConfigRequest objects from twelve Provider fields, one for each constructor
 * dependency. The constructor or create only stores the providers. get resolves eleven of them and
 * passes them, together with the still-unresolved FeatureManager provider, to newInstance, which
 * calls the CloudAppSncConfigRequest constructor in the same parameter order. Nothing is cached
 * here: every get call builds a new object and asks the eleven providers for values again. Whether
 * only one instance ever exists therefore depends on how the provider returned by create is
 * wrapped. newInstance can also be called directly to build the object from ready values.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata for Dagger. This class keeps no instance
 * itself, so two get calls return two different objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppSncConfigRequest_Factory implements Factory<CloudAppSncConfigRequest> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Unlike the other fields, this provider is never resolved in get. It is passed on as a
   * Provider, so a FeatureManager is obtained only when CloudAppSncConfigRequest itself calls get
   * on it.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<GlobalSncConfiguration> globalSncConfigurationProvider;

  private final Provider<LocalSncConfiguration> localSncConfigurationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<CloudAppConverter> converterProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<Reachability> reachabilityProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependencies. Values are requested only in get.
   */
  public CloudAppSncConfigRequest_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<GlobalSncConfiguration> globalSncConfigurationProvider,
      Provider<LocalSncConfiguration> localSncConfigurationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<CloudAppConverter> converterProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.globalSncConfigurationProvider = globalSncConfigurationProvider;
    this.localSncConfigurationProvider = localSncConfigurationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.converterProvider = converterProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
  }

  /**
   * Resolves the providers left to right in constructor-parameter order, so Log is asked first and
   * Reachability last. If any provider throws, no CloudAppSncConfigRequest is built, and the
   * lookups already made are not undone. Example: two get calls produce two distinct objects and
   * twenty-two provider lookups, eleven per call, while the FeatureManager provider is asked none
   * of those times.
   */
  @Override
  public CloudAppSncConfigRequest get() {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), featureManagerProvider, globalSncConfigurationProvider.get(), localSncConfigurationProvider.get(), coroutineContextProvider.get(), configurationSdkProvider.get(), converterProvider.get(), authenticationStorageProvider.get(), analyticsServiceProvider.get(), preferenceManagerProvider.get(), reachabilityProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It takes the same twelve providers in the
   * same order and resolves none of them.
   */
  public static CloudAppSncConfigRequest_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<GlobalSncConfiguration> globalSncConfigurationProvider,
      Provider<LocalSncConfiguration> localSncConfigurationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<CloudAppConverter> converterProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<Reachability> reachabilityProvider) {
    return new CloudAppSncConfigRequest_Factory(logProvider, apiConfigManagerProvider, featureManagerProvider, globalSncConfigurationProvider, localSncConfigurationProvider, coroutineContextProvider, configurationSdkProvider, converterProvider, authenticationStorageProvider, analyticsServiceProvider, preferenceManagerProvider, reachabilityProvider);
  }

  /**
   * Takes FeatureManager as a Provider while every other dependency is a ready value, matching the
   * CloudAppSncConfigRequest constructor. Callers outside the injection graph must supply that
   * provider themselves.
   */
  public static CloudAppSncConfigRequest newInstance(Log log, ApiConfigManager apiConfigManager,
      Provider<FeatureManager> featureManagerProvider,
      GlobalSncConfiguration globalSncConfiguration,
      LocalSncConfiguration localSncConfiguration, CoroutineContextProvider coroutineContextProvider,
      ConfigurationSdk configurationSdk, CloudAppConverter converter,
      AuthenticationStorage authenticationStorage, AnalyticsService analyticsService,
      PreferenceManager preferenceManager, Reachability reachability) {
    return new CloudAppSncConfigRequest(log, apiConfigManager, featureManagerProvider, globalSncConfiguration, localSncConfiguration, coroutineContextProvider, configurationSdk, converter, authenticationStorage, analyticsService, preferenceManager, reachability);
  }
}
