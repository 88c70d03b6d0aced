/*
 * Dagger-generated factory that builds a CSPManager from a client builder and an external data
 * provider, each drawn from its own Provider.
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
public final class CSPManager_Factory implements Factory<CSPManager> {
  private final Provider<CspApiClient.Builder> clientBuilderProvider;

  private final Provider<ExternalDataProvider> dataProviderProvider;

  public CSPManager_Factory(Provider<CspApiClient.Builder> clientBuilderProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public CSPManager get() {
    // Draws fresh values from both providers on every call, client builder first, so each get()
    // yields a new CSPManager unless those providers cache.
    return newInstance(clientBuilderProvider.get(), dataProviderProvider.get());
  }

  public static CSPManager_Factory create(Provider<CspApiClient.Builder> clientBuilderProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    return new CSPManager_Factory(clientBuilderProvider, dataProviderProvider);
  }

  // Lets component code build a CSPManager directly from dependencies it has already resolved,
  // without going through the providers.
  public static CSPManager newInstance(CspApiClient.Builder clientBuilder,
      ExternalDataProvider dataProvider) {
    return new CSPManager(clientBuilder, dataProvider);
  }
}
