/*
 * Fills the two injected fields of a WifiScanViewModel, mFeatureManager and trustWifiDBManager.
 * injectMembers resolves the FeatureManager provider and then the TrustedWifiDBManager provider,
 * and hands each value to a static setter that assigns the matching field directly.
 * WifiScanViewModel_Factory calls the same static setters without creating this injector.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import com.android.mcafee.features.FeatureManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanViewModel_MembersInjector implements MembersInjector<WifiScanViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  public WifiScanViewModel_MembersInjector(Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  public static MembersInjector<WifiScanViewModel> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new WifiScanViewModel_MembersInjector(featureManagerProvider, trustedWifiDBManagerProvider);
  }

  /**
   * This must run on an already constructed instance; it overwrites whatever the two fields held
   * before.
   */
  @Override
  public void injectMembers(WifiScanViewModel instance) {
    // The feature manager is resolved and assigned before the database manager, so if the second
    // provider throws, the first field is already set.
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectTrustWifiDBManager(instance, trustedWifiDBManagerProvider.get());
  }

  /**
   * The annotation records which field this setter writes. The setter performs a plain field
   * assignment, so the field has to be visible from this package.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel.mFeatureManager")
  public static void injectMFeatureManager(WifiScanViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.viewmodel.WifiScanViewModel.trustWifiDBManager")
  public static void injectTrustWifiDBManager(WifiScanViewModel instance,
      TrustedWifiDBManager trustWifiDBManager) {
    // Like the feature manager setter, this performs no null check, so a null value is stored as
    // given.
    instance.trustWifiDBManager = trustWifiDBManager;
  }
}
