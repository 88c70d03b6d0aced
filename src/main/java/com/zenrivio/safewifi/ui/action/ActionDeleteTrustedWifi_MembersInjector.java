/*
 * Sets the trustedWifiDBManager field on an ActionDeleteTrustedWifi after it is constructed. Each
 * injectMembers call asks the provider for a manager and routes it through the static
 * injectTrustedWifiDBManager, which other Dagger code can also call directly when it already has a
 * manager.
 */
package com.zenrivio.safewifi.ui.action;

import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionDeleteTrustedWifi_MembersInjector implements MembersInjector<ActionDeleteTrustedWifi> {
  /**
   * Fetched lazily; the constructor only stores the provider and never calls get().
   */
  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  public ActionDeleteTrustedWifi_MembersInjector(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  public static MembersInjector<ActionDeleteTrustedWifi> create(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new ActionDeleteTrustedWifi_MembersInjector(trustedWifiDBManagerProvider);
  }

  @Override
  public void injectMembers(ActionDeleteTrustedWifi instance) {
    injectTrustedWifiDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionDeleteTrustedWifi.trustedWifiDBManager")
  public static void injectTrustedWifiDBManager(ActionDeleteTrustedWifi instance,
      TrustedWifiDBManager trustedWifiDBManager) {
    // Overwrites the field on each call; the field must be visible from this package for the write
    // to work.
    instance.trustedWifiDBManager = trustedWifiDBManager;
  }
}
