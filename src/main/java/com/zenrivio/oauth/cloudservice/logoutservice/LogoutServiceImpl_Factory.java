/*
 * Creates LogoutServiceImpl objects for Dagger from three dependencies: an OkHttpClient, an
 * OauthConfigProvider and ExternalDataProviders. The constructor and create only store the
 * providers. get resolves each provider and hands the results to newInstance, which calls the
 * LogoutServiceImpl constructor, so each get call builds a new service.
 */
package com.zenrivio.oauth.cloudservice.logoutservice;

import com.zenrivio.oauth.providers.ExternalDataProviders;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class LogoutServiceImpl_Factory implements Factory<LogoutServiceImpl> {
  private final Provider<OkHttpClient> client;

  private final Provider<OauthConfigProvider> oauthConfigProvider;

  private final Provider<ExternalDataProviders> externalDataProviders;

  public LogoutServiceImpl_Factory(Provider<OkHttpClient> client,
      Provider<OauthConfigProvider> oauthConfigProvider,
      Provider<ExternalDataProviders> externalDataProviders) {
    this.client = client;
    this.oauthConfigProvider = oauthConfigProvider;
    this.externalDataProviders = externalDataProviders;
  }

  @Override
  public LogoutServiceImpl get() {
    // The providers are read in the order client, config, external data, which matches the order
    // of the constructor's parameters.
    return newInstance(client.get(), oauthConfigProvider.get(), externalDataProviders.get());
  }

  public static LogoutServiceImpl_Factory create(Provider<OkHttpClient> client,
      Provider<OauthConfigProvider> oauthConfigProvider,
      Provider<ExternalDataProviders> externalDataProviders) {
    return new LogoutServiceImpl_Factory(client, oauthConfigProvider, externalDataProviders);
  }

  /**
   * Static, so callers that already hold concrete dependencies can build the service without any
   * providers.
   */
  public static LogoutServiceImpl newInstance(OkHttpClient client,
      OauthConfigProvider oauthConfigProvider, ExternalDataProviders externalDataProviders) {
    return new LogoutServiceImpl(client, oauthConfigProvider, externalDataProviders);
  }
}
