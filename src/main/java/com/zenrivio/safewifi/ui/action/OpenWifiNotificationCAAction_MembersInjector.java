/*
 * Fills three fields on an existing OpenWifiNotificationCAAction from providers captured once at
 * construction. injectMembers draws one value from each provider per call and routes it through a
 * static setter that writes exactly one field. The setters can also be called directly with values
 * already in hand.
 */
package com.zenrivio.safewifi.ui.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class OpenWifiNotificationCAAction_MembersInjector implements MembersInjector<OpenWifiNotificationCAAction> {
  /**
   * This provider feeds the field named trustWifiDBManager, not a field matching its own name, as
   * injectMembers and the setter below show.
   */
  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public OpenWifiNotificationCAAction_MembersInjector(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<OpenWifiNotificationCAAction> create(
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new OpenWifiNotificationCAAction_MembersInjector(trustedWifiDBManagerProvider, featureManagerProvider, appStateManagerProvider);
  }

  /**
   * Each line writes a separate field, so the order matters only when a provider throws: fields
   * written before the failing get() keep their new values.
   */
  @Override
  public void injectMembers(OpenWifiNotificationCAAction instance) {
    injectTrustWifiDBManager(instance, trustedWifiDBManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction.trustWifiDBManager")
  public static void injectTrustWifiDBManager(OpenWifiNotificationCAAction instance,
      TrustedWifiDBManager trustWifiDBManager) {
    instance.trustWifiDBManager = trustWifiDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction.mFeatureManager")
  public static void injectMFeatureManager(OpenWifiNotificationCAAction instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * Overwrites any value already in appStateManager; a null argument is stored as it is.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.OpenWifiNotificationCAAction.appStateManager")
  public static void injectAppStateManager(OpenWifiNotificationCAAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
