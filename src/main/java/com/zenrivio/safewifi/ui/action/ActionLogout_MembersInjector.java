/*
 * Fills four fields of an ActionLogout that already exists: three database managers and an
 * AppStateManager. injectMembers calls each provider once and writes the fields in the order
 * wifiDBManager, mAppStateManager, wifiSetupDBManager, trustedWifiDBManager. The static inject
 * methods are declared in alphabetical order of field name, which differs from that call order.
 * The constructor and create take the four providers in one fixed order, and each one feeds one
 * field.
 */
package com.zenrivio.safewifi.ui.action;

import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionLogout_MembersInjector implements MembersInjector<ActionLogout> {
  private final Provider<WifiDBManager> wifiDBManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<WifiSetupDBManager> wifiSetupDBManagerProvider;

  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  /**
   * Each parameter has a distinct Provider type, so passing two in swapped order fails to compile.
   */
  public ActionLogout_MembersInjector(Provider<WifiDBManager> wifiDBManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<WifiSetupDBManager> wifiSetupDBManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.wifiDBManagerProvider = wifiDBManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.wifiSetupDBManagerProvider = wifiSetupDBManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  /**
   * Parameter names end in "Provide" but are passed straight through in the constructor's order.
   */
  public static MembersInjector<ActionLogout> create(Provider<WifiDBManager> wifiDBManagerProvide,
      Provider<AppStateManager> appStateManagerProvide,
      Provider<WifiSetupDBManager> wifiSetupDBManagerProvide,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvide) {
    return new ActionLogout_MembersInjector(wifiDBManagerProvide, appStateManagerProvide, wifiSetupDBManagerProvide, trustedWifiDBManagerProvide);
  }

  @Override
  public void injectMembers(ActionLogout instance) {
    // Each provider is asked once per call; a provider that returns new objects gives each
    // injected ActionLogout its own managers.
    injectWifiDBManager(instance, wifiDBManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectWifiSetupDBManager(instance, wifiSetupDBManagerProvider.get());
    injectTrustedWifiDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  /**
   * Field name carries the "m" prefix, so the method name does too; the annotation must match the
   * field exactly.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionLogout.mAppStateManager")
  public static void injectMAppStateManager(ActionLogout instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * Writes the trusted-network manager, fed by trustedWifiDBManagerProvider.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionLogout.trustedWifiDBManager")
  public static void injectTrustedWifiDBManager(ActionLogout instance,
      TrustedWifiDBManager trustedWifiDBManager) {
    instance.trustedWifiDBManager = trustedWifiDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionLogout.wifiDBManager")
  public static void injectWifiDBManager(ActionLogout instance, WifiDBManager wifiDBManager) {
    instance.wifiDBManager = wifiDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionLogout.wifiSetupDBManager")
  public static void injectWifiSetupDBManager(ActionLogout instance,
      WifiSetupDBManager wifiSetupDBManager) {
    instance.wifiSetupDBManager = wifiSetupDBManager;
  }
}
