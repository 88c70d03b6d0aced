/*
 * Creates LicenseCheckViewModel objects by passing four dependencies into the constructor: the
 * Application, AppStateManager, FeatureManager and ProductSettings. get draws a value from each
 * stored provider on every call, so every call builds a new view model. newInstance performs the
 * same construction from values the caller already holds.
 */
package com.android.mcafee.activation.licensecheck;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LicenseCheckViewModel_Factory implements Factory<LicenseCheckViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public LicenseCheckViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public LicenseCheckViewModel get() {
    // Providers are read in the constructor's parameter order, so a failure in one leaves the
    // later ones unread.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), productSettingsProvider.get());
  }

  /**
   * create only stores the providers, and nothing is fetched until get runs.
   */
  public static LicenseCheckViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new LicenseCheckViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
  }

  public static LicenseCheckViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      ProductSettings productSettings) {
    // No null check is done here, unlike the module-backed factories, so null arguments reach the
    // view model constructor unchanged.
    return new LicenseCheckViewModel(application, appStateManager, featureManager, productSettings);
  }
}
