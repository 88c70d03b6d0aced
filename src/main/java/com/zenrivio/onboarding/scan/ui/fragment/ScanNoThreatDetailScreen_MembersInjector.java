/*
 * Puts three dependencies into a ScanNoThreatDetailScreen that already exists: permission
 * utilities, a feature manager and an app state manager. The Providers are fixed at construction,
 * and each injectMembers call takes one value from each with get() and hands it to the static
 * setter for that field.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanNoThreatDetailScreen_MembersInjector implements MembersInjector<ScanNoThreatDetailScreen> {
  /**
   * Kept as Providers so a value is fetched at each injection rather than once when the injector
   * is built.
   */
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ScanNoThreatDetailScreen_MembersInjector(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ScanNoThreatDetailScreen> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    // The three Providers have distinct types, so passing them in the wrong order fails to compile
    // rather than wiring the wrong field.
    return new ScanNoThreatDetailScreen_MembersInjector(permissionUtilsProvider, featureManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ScanNoThreatDetailScreen instance) {
    // Order is fixed, so an exception from a later get() leaves the earlier fields already
    // assigned.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen.mPermissionUtils")
  public static void injectMPermissionUtils(ScanNoThreatDetailScreen instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen.mFeatureManager")
  public static void injectMFeatureManager(ScanNoThreatDetailScreen instance,
      FeatureManager mFeatureManager) {
    // Writes the non-private field directly, and a null value is stored without any check.
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanNoThreatDetailScreen.mAppStateManager")
  public static void injectMAppStateManager(ScanNoThreatDetailScreen instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
