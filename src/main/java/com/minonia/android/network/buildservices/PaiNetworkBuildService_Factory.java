/*
 * Dagger factory for PaiNetworkBuildService. On each get() it resolves the logger, the API config
 * manager and the lenient Gson converter factory from their providers, passes the FeatureManager
 * provider through unresolved so the service can fetch it later, and constructs a new service. The
 * qualifier metadata records that a javax.inject.Named qualifier applies to at least one of these
 * dependencies.
 */
package com.minonia.android.network.buildservices;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

@DaggerGenerated
@SuppressWarnings("all")
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
public final class PaiNetworkBuildService_Factory implements Factory<PaiNetworkBuildService> {
  private final Provider<NetworkLogger> logProvider;

  /**
   * Not resolved here; the service receives this provider itself.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Supplies the converter factory the service receives, resolved once per get().
   */
  private final Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider;

  public PaiNetworkBuildService_Factory(Provider<NetworkLogger> logProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.lenientGsonConverterFactoryProvider = lenientGsonConverterFactoryProvider;
  }

  @Override
  public PaiNetworkBuildService get() {
    // Arguments are evaluated left to right, so the logger, API config and converter are resolved
    // in that order, while the feature manager provider is passed as is.
    return newInstance(logProvider.get(), featureManagerProvider, apiConfigManagerProvider.get(), lenientGsonConverterFactoryProvider.get());
  }

  public static PaiNetworkBuildService_Factory create(Provider<NetworkLogger> logProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    return new PaiNetworkBuildService_Factory(logProvider, featureManagerProvider, apiConfigManagerProvider, lenientGsonConverterFactoryProvider);
  }

  /**
   * Takes the same argument order as the service constructor.
   */
  public static PaiNetworkBuildService newInstance(NetworkLogger log,
      Provider<FeatureManager> featureManagerProvider, ApiConfigManager apiConfigManager,
      GsonConverterFactory lenientGsonConverterFactory) {
    return new PaiNetworkBuildService(log, featureManagerProvider, apiConfigManager, lenientGsonConverterFactory);
  }
}
