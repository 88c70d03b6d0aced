/*
 * Creates DarkWebBasicScan for Dagger. get() resolves the app-state and product-settings providers
 * and passes them, in that order, to the constructor through newInstance, with no field injection
 * afterwards.
 */
package com.android.mcafee.identity.utils;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DarkWebBasicScan_Factory implements Factory<DarkWebBasicScan> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public DarkWebBasicScan_Factory(Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public DarkWebBasicScan get() {
    // This method always constructs a new DarkWebBasicScan; it never reuses an earlier result.
    return newInstance(appStateManagerProvider.get(), productSettingsProvider.get());
  }

  public static DarkWebBasicScan_Factory create(Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new DarkWebBasicScan_Factory(appStateManagerProvider, productSettingsProvider);
  }

  public static DarkWebBasicScan newInstance(AppStateManager appStateManager,
      ProductSettings productSettings) {
    // App state goes first and product settings second, matching the constructor's parameter
    // order.
    return new DarkWebBasicScan(appStateManager, productSettings);
  }
}
