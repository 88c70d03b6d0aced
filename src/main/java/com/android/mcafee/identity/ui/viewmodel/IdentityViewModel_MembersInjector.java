/*
 * Assigns mFeatureManager and mProductSettings on an IdentityViewModel that already exists.
 * injectMembers reads both providers at call time and delegates to two static setters. The factory
 * calls those same setters right after construction, so both paths fill the fields identically and
 * in the same order.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityViewModel_MembersInjector implements MembersInjector<IdentityViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public IdentityViewModel_MembersInjector(Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<IdentityViewModel> create(
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new IdentityViewModel_MembersInjector(featureManagerProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(IdentityViewModel instance) {
    // FeatureManager is written before ProductSettings. Each provider is read only here, once per
    // injectMembers call.
    injectMFeatureManager(instance, featureManagerProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  /**
   * Direct assignment with no null check. The annotation string names the exact field.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityViewModel.mFeatureManager")
  public static void injectMFeatureManager(IdentityViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }

  /**
   * Same pattern for mProductSettings. The value passed, null included, is stored as is.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityViewModel.mProductSettings")
  public static void injectMProductSettings(IdentityViewModel instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
