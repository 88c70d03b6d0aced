/*
 * Builds a SecureVpnNotificationViewModel from the Application that its single provider supplies.
 */
package com.zenrivio.vpn.ui.notificationsSettings;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SecureVpnNotificationViewModel_Factory implements Factory<SecureVpnNotificationViewModel> {
  private final Provider<Application> applicationProvider;

  public SecureVpnNotificationViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SecureVpnNotificationViewModel get() {
    // Reads the provider on every call and returns a new view model each time, so no instance is
    // cached here.
    return newInstance(applicationProvider.get());
  }

  public static SecureVpnNotificationViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new SecureVpnNotificationViewModel_Factory(applicationProvider);
  }

  /**
   * Lets a caller that already has an Application build the view model without going through a
   * provider.
   */
  public static SecureVpnNotificationViewModel newInstance(Application application) {
    return new SecureVpnNotificationViewModel(application);
  }
}
