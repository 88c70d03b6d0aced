/*
 * Fills six dependency fields on an already-built ActionShowOpenWifiNotification, taking each
 * value from its own javax.inject Provider. The constructor or the static create factory captures
 * the six providers once. Each later injectMembers call then asks every provider for a value and
 * hands it to the matching static inject method, which writes one field. The static inject methods
 * also work alone, so a caller holding a ready value can set a single field without a provider.
 * Nothing here checks for null or builds the target object, so the object must exist before
 * injection and every provider must be set.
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
public final class ActionShowOpenWifiNotification_MembersInjector implements MembersInjector<ActionShowOpenWifiNotification> {
  /**
   * Providers are held instead of their values, so each injectMembers call gets a new get()
   * result. Whether that result is a new or a shared object depends on how the provider was bound,
   * not on this class.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<WifiDBManager> wifiDBManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  /**
   * Stores the providers without checking them; a null provider fails only later, when
   * injectMembers calls get() on it.
   */
  public ActionShowOpenWifiNotification_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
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
   * Does the same as the constructor, but the return type is the MembersInjector interface, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<ActionShowOpenWifiNotification> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<WifiDBManager> wifiDBManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new ActionShowOpenWifiNotification_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, wifiDBManagerProvider, permissionUtilsProvider, featureManagerProvider, trustedWifiDBManagerProvider);
  }

  /**
   * Each get() runs before its setter. If instance is null, the first provider is still called and
   * then the assignment in injectAppStateManager throws NullPointerException, leaving no field
   * set. Calling this twice overwrites all six fields with new provider results.
   */
  @Override
  public void injectMembers(ActionShowOpenWifiNotification instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectWifiDBManager(instance, wifiDBManagerProvider.get());
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMTrustedWifiDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  /**
   * The annotation text names the exact field this method writes; that field must be visible from
   * this package for the assignment to compile.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification.appStateManager")
  public static void injectAppStateManager(ActionShowOpenWifiNotification instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ActionShowOpenWifiNotification instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification.wifiDBManager")
  public static void injectWifiDBManager(ActionShowOpenWifiNotification instance,
      WifiDBManager wifiDBManager) {
    instance.wifiDBManager = wifiDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification.mPermissionUtils")
  public static void injectMPermissionUtils(ActionShowOpenWifiNotification instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification.mFeatureManager")
  public static void injectMFeatureManager(ActionShowOpenWifiNotification instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionShowOpenWifiNotification.mTrustedWifiDBManager")
  public static void injectMTrustedWifiDBManager(ActionShowOpenWifiNotification instance,
      TrustedWifiDBManager mTrustedWifiDBManager) {
    instance.mTrustedWifiDBManager = mTrustedWifiDBManager;
  }
}
