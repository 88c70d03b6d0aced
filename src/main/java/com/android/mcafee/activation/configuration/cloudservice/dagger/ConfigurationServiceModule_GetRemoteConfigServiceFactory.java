/*
 * Supplies the RemoteConfigManager interface through
 * ConfigurationServiceModule.getRemoteConfigService, given an Application, an ExternalDataProvider
 * and a RemoteConfigApi. Unlike RemoteConfigManagerImpl_Factory, which calls a constructor, this
 * path lets the module decide which implementation to return. The constructor and create only
 * record the module and the three providers. get resolves the providers and hands the values to
 * the static getRemoteConfigService, which checks the result for null.
 */
package com.android.mcafee.activation.configuration.cloudservice.dagger;

import android.app.Application;

import com.android.mcafee.activation.configuration.RemoteConfigManager;
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigurationServiceModule_GetRemoteConfigServiceFactory implements Factory<RemoteConfigManager> {
  /**
   * The module is held as a plain reference, not behind a provider, so every call to get uses this
   * same module object.
   */
  private final ConfigurationServiceModule configurationServiceModule;

  private final Provider<Application> applicationProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<RemoteConfigApi> remoteConfigApiProvider;

  public ConfigurationServiceModule_GetRemoteConfigServiceFactory(
      ConfigurationServiceModule configurationServiceModule,
      Provider<Application> applicationProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider) {
    this.configurationServiceModule = configurationServiceModule;
    this.applicationProvider = applicationProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.remoteConfigApiProvider = remoteConfigApiProvider;
  }

  @Override
  public RemoteConfigManager get() {
    // Providers are queried in parameter order: the Application first, then the
    // ExternalDataProvider, then the RemoteConfigApi. Each call repeats all three lookups.
    return getRemoteConfigService(configurationServiceModule, applicationProvider.get(), externalDataProviderProvider.get(), remoteConfigApiProvider.get());
  }

  public static ConfigurationServiceModule_GetRemoteConfigServiceFactory create(
      ConfigurationServiceModule configurationServiceModule,
      Provider<Application> applicationProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider) {
    return new ConfigurationServiceModule_GetRemoteConfigServiceFactory(configurationServiceModule, applicationProvider, externalDataProviderProvider, remoteConfigApiProvider);
  }

  public static RemoteConfigManager getRemoteConfigService(
      ConfigurationServiceModule configurationServiceModule, Application application,
      ExternalDataProvider externalDataProvider, RemoteConfigApi remoteConfigApi) {
    // Returns the module's result only if it is non-null; otherwise checkNotNullFromProvides
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(configurationServiceModule.getRemoteConfigService(application, externalDataProvider, remoteConfigApi));
  }
}
