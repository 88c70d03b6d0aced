/*
 * Fills three fields of an existing LaunchOnBoardingAction object: an app state manager, a feature
 * manager and a dark web basic scan object. injectMembers resolves each provider once and assigns
 * through the matching static helper. The field names differ in style, with mAppStateManager next
 * to featureManager and dwsBasicScan. Each helper's @InjectedFieldSignature string must name the
 * exact field it writes.
 */
package com.android.mcafee.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.identity.utils.DarkWebBasicScan;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LaunchOnBoardingAction_MembersInjector implements MembersInjector<LaunchOnBoardingAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<DarkWebBasicScan> dwsBasicScanProvider;

  public LaunchOnBoardingAction_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.dwsBasicScanProvider = dwsBasicScanProvider;
  }

  public static MembersInjector<LaunchOnBoardingAction> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DarkWebBasicScan> dwsBasicScanProvider) {
    return new LaunchOnBoardingAction_MembersInjector(appStateManagerProvider, featureManagerProvider, dwsBasicScanProvider);
  }

  @Override
  public void injectMembers(LaunchOnBoardingAction instance) {
    // The providers are resolved in field order, and each value is assigned right after it is
    // fetched.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectDwsBasicScan(instance, dwsBasicScanProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.LaunchOnBoardingAction.mAppStateManager")
  public static void injectMAppStateManager(LaunchOnBoardingAction instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  /**
   * The annotation records the target field by its full name, featureManager, which has no m
   * prefix.
   */
  @InjectedFieldSignature("com.android.mcafee.action.LaunchOnBoardingAction.featureManager")
  public static void injectFeatureManager(LaunchOnBoardingAction instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.action.LaunchOnBoardingAction.dwsBasicScan")
  public static void injectDwsBasicScan(LaunchOnBoardingAction instance,
      DarkWebBasicScan dwsBasicScan) {
    // Assigned without a null check, so a null from the provider is stored as is.
    instance.dwsBasicScan = dwsBasicScan;
  }
}
