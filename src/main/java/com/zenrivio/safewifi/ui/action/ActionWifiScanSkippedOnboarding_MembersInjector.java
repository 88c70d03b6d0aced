/*
 * Fills four fields on an existing ActionWifiScanSkippedOnboarding: two state managers, a setup
 * database manager and a feature manager. The constructor or create captures the four providers
 * once. Each injectMembers call pulls one value from each provider and passes it to the static
 * setter for that field. The setters are independent of one another, so their order carries no
 * meaning, and any one can be called alone with a ready value.
 */
package com.zenrivio.safewifi.ui.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionWifiScanSkippedOnboarding_MembersInjector implements MembersInjector<ActionWifiScanSkippedOnboarding> {
  /**
   * Four providers are kept instead of values, so a repeated injectMembers call asks each provider
   * again and replaces every field with the new result.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<WifiSetupDBManager> wifiSetupDBManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * There are no null checks here; a missing provider shows up as a NullPointerException at its
   * get() call during injection.
   */
  public ActionWifiScanSkippedOnboarding_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<WifiSetupDBManager> wifiSetupDBManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.wifiSetupDBManagerProvider = wifiSetupDBManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<ActionWifiScanSkippedOnboarding> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<WifiSetupDBManager> wifiSetupDBManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new ActionWifiScanSkippedOnboarding_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider, wifiSetupDBManagerProvider, featureManagerProvider);
  }

  /**
   * If one get() throws, fields set by earlier lines keep their new values and the later ones stay
   * as they were. For example, a failure in the third provider leaves appStateManager and
   * mAppLocalStateManager set, while wifiSetupDBManager and mFeatureManager are untouched.
   */
  @Override
  public void injectMembers(ActionWifiScanSkippedOnboarding instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectWifiSetupDBManager(instance, wifiSetupDBManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding.appStateManager")
  public static void injectAppStateManager(ActionWifiScanSkippedOnboarding instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ActionWifiScanSkippedOnboarding instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding.wifiSetupDBManager")
  public static void injectWifiSetupDBManager(ActionWifiScanSkippedOnboarding instance,
      WifiSetupDBManager wifiSetupDBManager) {
    instance.wifiSetupDBManager = wifiSetupDBManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionWifiScanSkippedOnboarding.mFeatureManager")
  public static void injectMFeatureManager(ActionWifiScanSkippedOnboarding instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
