/*
 * Builds UpdateConfigManagerImpl through its constructor from an Application, a RemoteConfigApi
 * and an ExternalToInternalEventMapConverter. The providers are captured at construction and
 * resolved only inside get, which hands the three values to newInstance. The argument order
 * differs from RemoteConfigManagerImpl_Factory: here the API comes second and the converter third,
 * matching the UpdateConfigManagerImpl constructor.
 */
package com.android.mcafee.activation.configuration;

import android.app.Application;

import com.android.mcafee.activation.configuration.cloudservice.RemoteConfigApi;
import com.android.mcafee.activation.normalizedeventmap.ExternalToInternalEventMapConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateConfigManagerImpl_Factory implements Factory<UpdateConfigManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<RemoteConfigApi> remoteConfigApiProvider;

  /**
   * Supplies the converter that is passed as the third constructor argument.
   */
  private final Provider<ExternalToInternalEventMapConverter> externalToInternalEventMapConverterProvider;

  public UpdateConfigManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<ExternalToInternalEventMapConverter> externalToInternalEventMapConverterProvider) {
    this.applicationProvider = applicationProvider;
    this.remoteConfigApiProvider = remoteConfigApiProvider;
    this.externalToInternalEventMapConverterProvider = externalToInternalEventMapConverterProvider;
  }

  @Override
  public UpdateConfigManagerImpl get() {
    // get keeps no state between calls, so each call makes a new UpdateConfigManagerImpl and asks
    // all three providers again.
    return newInstance(applicationProvider.get(), remoteConfigApiProvider.get(), externalToInternalEventMapConverterProvider.get());
  }

  public static UpdateConfigManagerImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<RemoteConfigApi> remoteConfigApiProvider,
      Provider<ExternalToInternalEventMapConverter> externalToInternalEventMapConverterProvider) {
    return new UpdateConfigManagerImpl_Factory(applicationProvider, remoteConfigApiProvider, externalToInternalEventMapConverterProvider);
  }

  public static UpdateConfigManagerImpl newInstance(Application application,
      RemoteConfigApi remoteConfigApi,
      ExternalToInternalEventMapConverter externalToInternalEventMapConverter) {
    // A constructor call cannot yield null, so the result is returned without a null check.
    return new UpdateConfigManagerImpl(application, remoteConfigApi, externalToInternalEventMapConverter);
  }
}
