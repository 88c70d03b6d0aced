/*
 * Dagger-generated factory that creates CSPTokenManager instances from a CspApiClient.Builder and
 * an ExternalDataProvider supplied through providers.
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
public final class CSPTokenManager_Factory implements Factory<CSPTokenManager> {
  private final Provider<CspApiClient.Builder> clientBuilderProvider;

  private final Provider<ExternalDataProvider> dataProviderProvider;

  public CSPTokenManager_Factory(Provider<CspApiClient.Builder> clientBuilderProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  @Override
  public CSPTokenManager get() {
    // Resolves the builder first and the data provider second on every call, so no CSPTokenManager
    // is shared between calls here.
    return newInstance(clientBuilderProvider.get(), dataProviderProvider.get());
  }

  public static CSPTokenManager_Factory create(Provider<CspApiClient.Builder> clientBuilderProvider,
      Provider<ExternalDataProvider> dataProviderProvider) {
    return new CSPTokenManager_Factory(clientBuilderProvider, dataProviderProvider);
  }

  // Builds a CSPTokenManager straight from resolved arguments, letting component code bypass the
  // providers held by this factory.
  public static CSPTokenManager newInstance(CspApiClient.Builder clientBuilder,
      ExternalDataProvider dataProvider) {
    return new CSPTokenManager(clientBuilder, dataProvider);
  }
}
