/*
 * Supplies GlobalSncConfiguration objects from seven Provider fields, one for each constructor
 * parameter. The constructor or create only stores the providers. get asks each provider for a
 * value in parameter order, from Log to FeatureManager, and passes the results to newInstance,
 * which calls the GlobalSncConfiguration constructor. Unlike the config-request factories in this
 * package, this one resolves every dependency at once, including FeatureManager.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded here, so nothing marks this binding for caching, and get builds a fresh
 * GlobalSncConfiguration on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalSncConfiguration_Factory implements Factory<GlobalSncConfiguration> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Client> clientProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  /**
   * Resolved in get like every other field here, so the FeatureManager exists before
   * GlobalSncConfiguration is constructed.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  public GlobalSncConfiguration_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Client> clientProvider,
      Provider<Resources> resourcesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.clientProvider = clientProvider;
    this.resourcesProvider = resourcesProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Makes seven provider lookups per call. If any one of them fails, construction stops, and the
   * lookups made before it are not undone.
   */
  @Override
  public GlobalSncConfiguration get() {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), clientProvider.get(), resourcesProvider.get(), authenticationStorageProvider.get(), requestHeaderBuilderProvider.get(), featureManagerProvider.get());
  }

  public static GlobalSncConfiguration_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Client> clientProvider,
      Provider<Resources> resourcesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new GlobalSncConfiguration_Factory(logProvider, apiConfigManagerProvider, clientProvider, resourcesProvider, authenticationStorageProvider, requestHeaderBuilderProvider, featureManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven values; no provider is
   * involved.
   */
  public static GlobalSncConfiguration newInstance(Log log, ApiConfigManager apiConfigManager,
      Client client, Resources resources, AuthenticationStorage authenticationStorage,
      RequestHeaderBuilder requestHeaderBuilder, FeatureManager featureManager) {
    return new GlobalSncConfiguration(log, apiConfigManager, client, resources, authenticationStorage, requestHeaderBuilder, featureManager);
  }
}
