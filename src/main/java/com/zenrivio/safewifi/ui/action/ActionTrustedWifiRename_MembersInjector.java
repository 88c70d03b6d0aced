/*
 * Sets the single trustedWifiDBManager field on an existing ActionTrustedWifiRename, using a
 * provider captured at construction and calling its get() once per injectMembers call.
 */
package com.zenrivio.safewifi.ui.action;

import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionTrustedWifiRename_MembersInjector implements MembersInjector<ActionTrustedWifiRename> {
  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  public ActionTrustedWifiRename_MembersInjector(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  public static MembersInjector<ActionTrustedWifiRename> create(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new ActionTrustedWifiRename_MembersInjector(trustedWifiDBManagerProvider);
  }

  /**
   * A null instance throws NullPointerException inside the setter, after the provider has already
   * produced its value; a repeated call replaces the field.
   */
  @Override
  public void injectMembers(ActionTrustedWifiRename instance) {
    injectTrustedWifiDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  /**
   * Can be used without the injector to set the field directly from a value already in hand.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionTrustedWifiRename.trustedWifiDBManager")
  public static void injectTrustedWifiDBManager(ActionTrustedWifiRename instance,
      TrustedWifiDBManager trustedWifiDBManager) {
    instance.trustedWifiDBManager = trustedWifiDBManager;
  }
}
