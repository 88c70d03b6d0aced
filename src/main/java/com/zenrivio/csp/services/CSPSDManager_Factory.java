/*
 * Dagger-generated factory for CSPSDManager, taking the same two dependencies as the other CSP
 * manager factories: a client builder and an external data provider.
 */
package com.zenrivio.csp.services;

import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.data.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CSPSDManager_Factory implements Factory<CSPSDManager> {
  private final Provider<CspApiClient.Builder> clientBuilderProvider;

  private final Provider<ExternalDataProvider> dataProviderProvider;

  public CSPSDManager_Factory(Provider<CspApiClient.Builder> clientBuilderProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public CSPSDManager get() {
    // Both providers are queried on each call, client builder before data provider, and a new
    // CSPSDManager is constructed every time.
    return newInstance(clientBuilderProvider.get(), dataProviderProvider.get());
  }

  public static CSPSDManager_Factory create(Provider<CspApiClient.Builder> clientBuilderProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    return new CSPSDManager_Factory(clientBuilderProvider, dataProviderProvider);
  }

  // Static entry point used when the caller already holds both dependencies, skipping the Provider
  // lookups entirely.
  public static CSPSDManager newInstance(CspApiClient.Builder clientBuilder,
      ExternalDataProvider dataProvider) {
    return new CSPSDManager(clientBuilder, dataProvider);
  }
}
