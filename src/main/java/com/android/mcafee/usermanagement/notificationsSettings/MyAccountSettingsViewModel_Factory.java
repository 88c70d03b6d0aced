/*
 * Produces MyAccountSettingsViewModel objects that depend only on the Application. get pulls it
 * from the stored provider and passes it to newInstance, which calls the view model constructor.
 */
package com.android.mcafee.usermanagement.notificationsSettings;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAccountSettingsViewModel_Factory implements Factory<MyAccountSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  public MyAccountSettingsViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyAccountSettingsViewModel get() {
    // Each call resolves the provider again and constructs a new view model; nothing is kept
    // between calls.
    return newInstance(applicationProvider.get());
  }

  public static MyAccountSettingsViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new MyAccountSettingsViewModel_Factory(applicationProvider);
  }

  public static MyAccountSettingsViewModel newInstance(Application application) {
    return new MyAccountSettingsViewModel(application);
  }
}
