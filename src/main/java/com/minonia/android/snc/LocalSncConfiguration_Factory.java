/*
 * Supplies LocalSncConfiguration objects from six Provider fields. The constructor or create keeps
 * the providers unresolved. get then requests one value from each, in the order Log,
 * ApiConfigManager, Client, Resources, AuthenticationStorage, RequestHeaderBuilder, and
 * newInstance forwards them to the LocalSncConfiguration constructor. The dependency list matches
 * the global configuration factory's, except that no FeatureManager is taken.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.network.RequestHeaderBuilder;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing marks this binding for caching, and get constructs a new
 * LocalSncConfiguration each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalSncConfiguration_Factory implements Factory<LocalSncConfiguration> {
  private final Provider<Log> logProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Client> clientProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public LocalSncConfiguration_Factory(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Client> clientProvider,
      Provider<Resources> resourcesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.clientProvider = clientProvider;
    this.resourcesProvider = resourcesProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
  }

  /**
   * Each call makes six lookups. An exception from any provider stops construction before the
   * LocalSncConfiguration constructor runs.
   */
  @Override
  public LocalSncConfiguration get() {
    return newInstance(logProvider.get(), apiConfigManagerProvider.get(), clientProvider.get(), resourcesProvider.get(), authenticationStorageProvider.get(), requestHeaderBuilderProvider.get());
  }

  public static LocalSncConfiguration_Factory create(Provider<Log> logProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider, Provider<Client> clientProvider,
      Provider<Resources> resourcesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<RequestHeaderBuilder> requestHeaderBuilderProvider) {
    return new LocalSncConfiguration_Factory(logProvider, apiConfigManagerProvider, clientProvider, resourcesProvider, authenticationStorageProvider, requestHeaderBuilderProvider);
  }

  /**
   * Lets callers build a LocalSncConfiguration from ready values without going through providers.
   */
  public static LocalSncConfiguration newInstance(Log log, ApiConfigManager apiConfigManager,
      Client client, Resources resources, AuthenticationStorage authenticationStorage,
      RequestHeaderBuilder requestHeaderBuilder) {
    return new LocalSncConfiguration(log, apiConfigManager, client, resources, authenticationStorage, requestHeaderBuilder);
  }
}
