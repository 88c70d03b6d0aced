/*
 * Creates a WifiDisconnectViewModel from an Application obtained through one provider. get builds
 * a new view model on each call, while newInstance uses an Application the caller already has.
 */
package com.zenrivio.vpn.ui.unsafewifi;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiDisconnectViewModel_Factory implements Factory<WifiDisconnectViewModel> {
  /**
   * Only the provider is stored, so the Application is resolved when get runs, not when the
   * factory is built.
   */
  private final Provider<Application> applicationProvider;

  public WifiDisconnectViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WifiDisconnectViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static WifiDisconnectViewModel_Factory create(Provider<Application> applicationProvider) {
    return new WifiDisconnectViewModel_Factory(applicationProvider);
  }

  public static WifiDisconnectViewModel newInstance(Application application) {
    return new WifiDisconnectViewModel(application);
  }
}
