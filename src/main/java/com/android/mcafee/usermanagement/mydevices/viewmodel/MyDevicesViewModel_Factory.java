/*
 * Creates MyDevicesViewModel objects whose only dependency is the Application. get fetches it from
 * the stored provider and passes it to newInstance, which calls the view model constructor.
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
public final class MyDevicesViewModel_Factory implements Factory<MyDevicesViewModel> {
  private final Provider<Application> applicationProvider;

  public MyDevicesViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyDevicesViewModel get() {
    // No caching occurs here, so every call returns a separate view model.
    return newInstance(applicationProvider.get());
  }

  public static MyDevicesViewModel_Factory create(Provider<Application> applicationProvider) {
    return new MyDevicesViewModel_Factory(applicationProvider);
  }

  public static MyDevicesViewModel newInstance(Application application) {
    return new MyDevicesViewModel(application);
  }
}
