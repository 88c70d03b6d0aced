/*
 * Builds AuthTokenViewModel objects for Dagger by taking the Application from its provider on each
 * get() call and passing it to the constructor, with no fields set afterwards.
 */
package com.zenrivio.vzwmms.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthTokenViewModel_Factory implements Factory<AuthTokenViewModel> {
  private final Provider<Application> applicationProvider;

  public AuthTokenViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AuthTokenViewModel get() {
    // The provider is asked again on every call, and newInstance always calls the constructor, so
    // each get() returns a new view model.
    return newInstance(applicationProvider.get());
  }

  public static AuthTokenViewModel_Factory create(Provider<Application> applicationProvider) {
    return new AuthTokenViewModel_Factory(applicationProvider);
  }

  public static AuthTokenViewModel newInstance(Application application) {
    return new AuthTokenViewModel(application);
  }
}
