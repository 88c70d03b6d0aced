/*
 * Builds ProtectedDeviceDetailsViewModel instances from a single Application provider. get
 * resolves the provider and delegates to newInstance, and create is a static way to build this
 * factory from the same provider.
 */
package com.android.mcafee.usermanagement.mydevices.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProtectedDeviceDetailsViewModel_Factory implements Factory<ProtectedDeviceDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  public ProtectedDeviceDetailsViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProtectedDeviceDetailsViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static ProtectedDeviceDetailsViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new ProtectedDeviceDetailsViewModel_Factory(applicationProvider);
  }

  // Usable without any provider when the caller already holds the Application; each call
  // constructs a new view model.
  public static ProtectedDeviceDetailsViewModel newInstance(Application application) {
    return new ProtectedDeviceDetailsViewModel(application);
  }
}
