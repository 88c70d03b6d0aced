/*
 * Constructs RemoteConfigManagerImpl directly through its constructor, without a module method,
 * from an Application, an ExternalDataProvider and a RemoteConfigApi. The constructor and create
 * only keep the three providers. get resolves all three on each call and passes them to the static
 * newInstance, which can also be called with values the caller already has.
 */
package com.android.mcafee.activation.configuration;

import android.app.Application;

import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteConfigManagerImpl_Factory implements Factory<RemoteConfigManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  private final Provider<RemoteConfigApi> remoteConfigApiProvider;

  public RemoteConfigManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider) {
    this.applicationProvider = applicationProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
    this.remoteConfigApiProvider = remoteConfigApiProvider;
  }

  @Override
  public RemoteConfigManagerImpl get() {
    // get keeps no state, so each call builds a new RemoteConfigManagerImpl. It queries the
    // providers in argument order: the Application first, then the ExternalDataProvider, then the
    // RemoteConfigApi.
    return newInstance(applicationProvider.get(), externalDataProviderProvider.get(), remoteConfigApiProvider.get());
  }

  public static RemoteConfigManagerImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider) {
    return new RemoteConfigManagerImpl_Factory(applicationProvider, externalDataProviderProvider, remoteConfigApiProvider);
  }

  public static RemoteConfigManagerImpl newInstance(Application application,
      ExternalDataProvider externalDataProvider, RemoteConfigApi remoteConfigApi) {
    // No null check is applied here, unlike the module-based factories, because a constructor call
    // cannot return null.
    return new RemoteConfigManagerImpl(application, externalDataProvider, remoteConfigApi);
  }
}
