/*
 * Produces the UpdateConfigManager interface by calling
 * ConfigurationServiceModule.getUpdateConfigService with an Application, a RemoteConfigApi and an
 * ExternalToInternalEventMapConverter. This is the module route for the same inputs that
 * UpdateConfigManagerImpl_Factory passes straight to a constructor, in the same parameter order.
 * Nothing is resolved at construction. get pulls one value from each provider and delegates to the
 * static getUpdateConfigService, which guards against a null result.
 */
package com.android.mcafee.activation.configuration.cloudservice.dagger;

import android.app.Application;

import com.android.mcafee.activation.configuration.UpdateConfigManager;
import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi;
import com.android.mcafee.activation.normalizedeventmap.ExternalToInternalEventMapConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConfigurationServiceModule_GetUpdateConfigServiceFactory implements Factory<UpdateConfigManager> {
  /**
   * The module is kept as a plain reference, so the same module object serves every call to get.
   */
  private final ConfigurationServiceModule configurationServiceModule;

  private final Provider<Application> applicationProvider;

  private final Provider<RemoteConfigApi> remoteConfigApiProvider;

  /**
   * This provider is resolved last in get, after the Application and RemoteConfigApi providers.
   */
  private final Provider<ExternalToInternalEventMapConverter> externalToInternalEventMapConverterProvider;

  public ConfigurationServiceModule_GetUpdateConfigServiceFactory(
      ConfigurationServiceModule configurationServiceModule,
      Provider<Application> applicationProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<ExternalToInternalEventMapConverter> externalToInternalEventMapConverterProvider) {
    this.configurationServiceModule = configurationServiceModule;
    this.applicationProvider = applicationProvider;
    this.remoteConfigApiProvider = remoteConfigApiProvider;
    this.externalToInternalEventMapConverterProvider = externalToInternalEventMapConverterProvider;
  }

  @Override
  public UpdateConfigManager get() {
    // No result is cached here, so repeated calls re-run the module method and all three
    // providers.
    return getUpdateConfigService(configurationServiceModule, applicationProvider.get(), remoteConfigApiProvider.get(), externalToInternalEventMapConverterProvider.get());
  }

  public static ConfigurationServiceModule_GetUpdateConfigServiceFactory create(
      ConfigurationServiceModule configurationServiceModule,
      Provider<Application> applicationProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<ExternalToInternalEventMapConverter> externalToInternalEventMapConverterProvider) {
    return new ConfigurationServiceModule_GetUpdateConfigServiceFactory(configurationServiceModule, applicationProvider, remoteConfigApiProvider, externalToInternalEventMapConverterProvider);
  }

  public static UpdateConfigManager getUpdateConfigService(
      ConfigurationServiceModule configurationServiceModule, Application application,
      RemoteConfigApi remoteConfigApi,
      ExternalToInternalEventMapConverter externalToInternalEventMapConverter) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(configurationServiceModule.getUpdateConfigService(application, remoteConfigApi, externalToInternalEventMapConverter));
  }
}
