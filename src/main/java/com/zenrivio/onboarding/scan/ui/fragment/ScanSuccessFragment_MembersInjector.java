/*
 * Fills the two injected fields of a ScanSuccessFragment, permission utilities and a feature
 * manager. It calls get() on the matching Provider and passes the result to a static setter for
 * that field.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanSuccessFragment_MembersInjector implements MembersInjector<ScanSuccessFragment> {
  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public ScanSuccessFragment_MembersInjector(Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<ScanSuccessFragment> create(
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // Only wraps the constructor, and both Providers are stored unchecked.
    return new ScanSuccessFragment_MembersInjector(permissionUtilsProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(ScanSuccessFragment instance) {
    // Permission utilities are set first; if the feature manager's get() then throws, the fragment
    // is left with only that first field filled.
    injectMPermissionUtils(instance, permissionUtilsProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment.mPermissionUtils")
  public static void injectMPermissionUtils(ScanSuccessFragment instance,
      PermissionUtils mPermissionUtils) {
    instance.mPermissionUtils = mPermissionUtils;
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ScanSuccessFragment.mFeatureManager")
  public static void injectMFeatureManager(ScanSuccessFragment instance,
      FeatureManager mFeatureManager) {
    // Overwrites whatever the field held, and the value, null included, is assigned as given.
    instance.mFeatureManager = mFeatureManager;
  }
}
