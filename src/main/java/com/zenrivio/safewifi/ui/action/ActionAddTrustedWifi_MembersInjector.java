/*
 * Sets the trustedWifiDBManager field on an ActionAddTrustedWifi that already exists.
 * injectMembers takes one value from the provider per call and passes it to the static
 * injectTrustedWifiDBManager, which Dagger code can also call directly with a value it already
 * holds.
 */
package com.zenrivio.safewifi.ui.action;

import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionAddTrustedWifi_MembersInjector implements MembersInjector<ActionAddTrustedWifi> {
  /**
   * Kept as a provider, so no manager is fetched until injectMembers runs.
   */
  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  public ActionAddTrustedWifi_MembersInjector(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  public static MembersInjector<ActionAddTrustedWifi> create(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new ActionAddTrustedWifi_MembersInjector(trustedWifiDBManagerProvider);
  }

  @Override
  public void injectMembers(ActionAddTrustedWifi instance) {
    injectTrustedWifiDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionAddTrustedWifi.trustedWifiDBManager")
  public static void injectTrustedWifiDBManager(ActionAddTrustedWifi instance,
      TrustedWifiDBManager trustedWifiDBManager) {
    // Plain assignment: it replaces any earlier value, and a null instance throws
    // NullPointerException here.
    instance.trustedWifiDBManager = trustedWifiDBManager;
  }
}
