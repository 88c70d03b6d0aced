/*
 * Supplies a LogoutService for Dagger by delegating to the provideLogoutService method of a
 * LogoutServiceImplModule instance. The factory holds the module plus providers for an
 * OkHttpClient, an OauthConfigProvider and ExternalDataProviders. get resolves all three and
 * passes them, together with the module, to the static provideLogoutService. That method calls the
 * module and rejects a null result through Dagger's Preconditions, so this factory never returns a
 * null LogoutService.
 */
package com.zenrivio.oauth.cloudservice.logoutservice.dagger;

import com.zenrivio.oauth.cloudservice.logoutservice.LogoutService;
import com.zenrivio.oauth.providers.ExternalDataProviders;
import com.zenrivio.oauth.providers.OauthConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class LogoutServiceImplModule_ProvideLogoutServiceFactory implements Factory<LogoutService> {
  /**
   * The module object whose provideLogoutService builds the service; it is held directly, not
   * through a provider.
   */
  private final LogoutServiceImplModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<OauthConfigProvider> oauthConfigProvider;

  private final Provider<ExternalDataProviders> externalDataProviders;

  public LogoutServiceImplModule_ProvideLogoutServiceFactory(
      LogoutServiceImplModule module, Provider<OkHttpClient> clientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider,
      Provider<ExternalDataProviders> externalDataProviders) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.oauthConfigProvider = oauthConfigProvider;
    this.externalDataProviders = externalDataProviders;
  }

  @Override
  public LogoutService get() {
    return provideLogoutService(module, clientProvider.get(), oauthConfigProvider.get(), externalDataProviders.get());
  }

  public static LogoutServiceImplModule_ProvideLogoutServiceFactory create(
      LogoutServiceImplModule module, Provider<OkHttpClient> clientProvider,
      Provider<OauthConfigProvider> oauthConfigProvider,
      Provider<ExternalDataProviders> externalDataProviders) {
    return new LogoutServiceImplModule_ProvideLogoutServiceFactory(module, clientProvider, oauthConfigProvider, externalDataProviders);
  }

  public static LogoutService provideLogoutService(LogoutServiceImplModule instance,
      OkHttpClient client, OauthConfigProvider oauthConfigProvider,
      ExternalDataProviders externalDataProviders) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // the failure appears here rather than a null reaching whatever asked for the LogoutService.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutService(client, oauthConfigProvider, externalDataProviders));
  }
}
