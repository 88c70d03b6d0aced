/*
 * Exposes RemoteConfigApi by passing a Retrofit from the given provider to
 * ConfigurationServiceModule.getRemoteConfigApi. The module instance is held directly, while the
 * Retrofit stays behind a provider until get runs. The static getRemoteConfigApi does the actual
 * call and null check, so it also works for callers that already hold a Retrofit.
 */
package com.android.mcafee.activation.configuration.cloudservice.dagger;

import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ConfigurationServiceModule_GetRemoteConfigApiFactory implements Factory<RemoteConfigApi> {
  private final ConfigurationServiceModule configurationServiceModule;

  private final Provider<Retrofit> retrofitProvider;

  public ConfigurationServiceModule_GetRemoteConfigApiFactory(
      ConfigurationServiceModule configurationServiceModule,
      Provider<Retrofit> retrofitProvider) {
    this.configurationServiceModule = configurationServiceModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteConfigApi get() {
    // Retrofit is resolved on every call, and any exception from obtaining it propagates out of
    // get unchanged.
    return getRemoteConfigApi(configurationServiceModule, retrofitProvider.get());
  }

  public static ConfigurationServiceModule_GetRemoteConfigApiFactory create(
      ConfigurationServiceModule configurationServiceModule,
      Provider<Retrofit> retrofitProvider) {
    return new ConfigurationServiceModule_GetRemoteConfigApiFactory(configurationServiceModule, retrofitProvider);
  }

  public static RemoteConfigApi getRemoteConfigApi(
      ConfigurationServiceModule configurationServiceModule, Retrofit retrofit) {
    // A null from the module method is turned into a NullPointerException here, rather than
    // surfacing later at a call site.
    return Preconditions.checkNotNullFromProvides(configurationServiceModule.getRemoteConfigApi(retrofit));
  }
}
