/*
 * Supplies PermissionUtils for Dagger. Each get resolves the Application from its provider and
 * passes it to the constructor, while newInstance does the same construction for a caller that
 * already holds the Application.
 */
package com.android.mcafee.util;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionUtils_Factory implements Factory<PermissionUtils> {
  private final Provider<Application> applicationProvider;

  public PermissionUtils_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PermissionUtils get() {
    // Builds a new PermissionUtils on every call, and nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static PermissionUtils_Factory create(Provider<Application> applicationProvider) {
    return new PermissionUtils_Factory(applicationProvider);
  }

  public static PermissionUtils newInstance(Application application) {
    return new PermissionUtils(application);
  }
}
