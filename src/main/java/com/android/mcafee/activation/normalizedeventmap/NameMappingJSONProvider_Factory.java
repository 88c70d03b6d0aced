/*
 * Creates a NameMappingJSONProvider from the Android Application object. get fetches the
 * Application from its provider, and newInstance constructs a new provider object with it on each
 * call.
 */
package com.android.mcafee.activation.normalizedeventmap;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NameMappingJSONProvider_Factory implements Factory<NameMappingJSONProvider> {
  private final Provider<Application> applicationProvider;

  public NameMappingJSONProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NameMappingJSONProvider get() {
    return newInstance(applicationProvider.get());
  }

  public static NameMappingJSONProvider_Factory create(Provider<Application> applicationProvider) {
    return new NameMappingJSONProvider_Factory(applicationProvider);
  }

  /**
   * Use this directly when the Application is already at hand, which skips the provider lookup.
   */
  public static NameMappingJSONProvider newInstance(Application application) {
    return new NameMappingJSONProvider(application);
  }
}
