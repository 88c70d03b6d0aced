/*
 * Builds VZAuthenticationConfigurationImpl from the app config manager, the web auth configuration
 * and the client as a Dagger Factory. The providers are stored as given and resolved only when
 * get() runs. Their values then pass in constructor order through newInstance. create is a static
 * alias for the constructor.
 */
package com.minonia.verizon.lockedfolder.auth;

import com.bridato.syncdrive.android.model.configuration.Client;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.authentication.api.AuthWebConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VZAuthenticationConfigurationImpl_Factory implements Factory<VZAuthenticationConfigurationImpl> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AuthWebConfiguration> authWebConfigurationProvider;

  private final Provider<Client> clientProvider;

  @Override
  public VZAuthenticationConfigurationImpl get() {
    // Each call resolves all three providers again, left to right, and builds a new object,
    // because nothing is cached.
    return newInstance(
        appConfigManagerProvider.get(),
        authWebConfigurationProvider.get(),
        clientProvider.get());
  }

  /**
   * Null providers are not rejected here. A null one fails with a NullPointerException only when
   * get() calls it.
   */
  public VZAuthenticationConfigurationImpl_Factory(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthWebConfiguration> authWebConfigurationProvider,
      Provider<Client> clientProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authWebConfigurationProvider = authWebConfigurationProvider;
    this.clientProvider = clientProvider;
  }

  public static VZAuthenticationConfigurationImpl_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthWebConfiguration> authWebConfigurationProvider,
      Provider<Client> clientProvider) {
    return new VZAuthenticationConfigurationImpl_Factory(appConfigManagerProvider, authWebConfigurationProvider, clientProvider);
  }

  public static VZAuthenticationConfigurationImpl newInstance(
      AppConfigManager appConfigManager, AuthWebConfiguration authWebConfiguration, Client client) {
    return new VZAuthenticationConfigurationImpl(appConfigManager, authWebConfiguration, client);
  }
}
