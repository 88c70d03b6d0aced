/*
 * Fills six fields of an ActionSecureWifiConnect that already exists, covering app state, local
 * state, two Wi-Fi databases, permission checks and feature flags. injectMembers calls each
 * provider once and writes the fields in order: appStateManager, mAppLocalStateManager,
 * wifiDBManager, mPermissionUtils, mFeatureManager, trustedDBManager. Each static inject method
 * assigns a single field and can be called on its own. The constructor and create take the
 * providers in the same order as the fields they fill.
 */
package com.zenrivio.safewifi.ui.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionSecureWifiConnect_MembersInjector implements MembersInjector<ActionSecureWifiConnect> {
  /**
   * Feeds the appStateManager field.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Feeds mAppLocalStateManager.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  /**
   * Feeds wifiDBManager.
   */
  private final Provider<WifiDBManager> wifiDBManagerProvider;

  /**
   * Feeds mPermissionUtils.
   */
  private final Provider<PermissionUtils> permissionUtilsProvider;

  /**
   * Feeds mFeatureManager.
   */
  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Feeds the field named trustedDBManager, not trustedWifiDBManager; the provider and the field
   * are named differently.
   */
  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  /**
   * All six parameter types differ, so putting two providers in swapped order fails to compile
   * rather than feeding the wrong field.
   */
  public ActionSecureWifiConnect_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<WifiDBManager> wifiDBManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.wifiDBManagerProvider = wifiDBManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  /**
   * Static shortcut that passes all six providers straight to the constructor in the same order.
   */
  public static MembersInjector<ActionSecureWifiConnect> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<WifiDBManager> wifiDBManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new ActionSecureWifiConnect_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, wifiDBManagerProvider, permissionUtilsProvider, featureManagerProvider, trustedWifiDBManagerProvider);
  }

  @Override
  public void injectMembers(ActionSecureWifiConnect instance) {
    // Each provider's get() is called once per injectMembers call; none of these assignments reads
    // a field set by another.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectWifiDBManager(instance, wifiDBManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    // The method follows the field name, so the trusted-network manager goes through
    // injectTrustedDBManager.
    injectTrustedDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  /**
   * The inject methods from here on are declared in alphabetical order of field name, not in the
   * order injectMembers calls them.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect.appStateManager")
  public static void injectAppStateManager(ActionSecureWifiConnect instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The annotation string must match the field name exactly, "m" prefix included.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ActionSecureWifiConnect instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect.mFeatureManager")
  public static void injectMFeatureManager(ActionSecureWifiConnect instance,
      FeatureManager mFeatureManager) {
    // Overwrites any earlier value; a null instance throws NullPointerException here, as in every
    // inject method in this class.
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect.mPermissionUtils")
  public static void injectMPermissionUtils(ActionSecureWifiConnect instance,
      PermissionUtils mPermissionUtils) {
    // Sets the permission helper with a plain assignment.
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect.trustedDBManager")
  public static void injectTrustedDBManager(ActionSecureWifiConnect instance,
      TrustedWifiDBManager trustedDBManager) {
    // Writes the trustedDBManager field with the value from trustedWifiDBManagerProvider.
    instance.trustedDBManager = trustedDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSecureWifiConnect.wifiDBManager")
  public static void injectWifiDBManager(ActionSecureWifiConnect instance,
      WifiDBManager wifiDBManager) {
    // Sets the general Wi-Fi database manager, the third field injectMembers writes.
    instance.wifiDBManager = wifiDBManager;
  }
}
