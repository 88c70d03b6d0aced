/*
 * Builds ProtectionScoreGainedViewModel instances for Dagger from the Application, an
 * AppStateManager, a FeatureManager and ProductSettings. The constructor stores providers rather
 * than values, so nothing is resolved until get(). get() reads each provider and forwards the
 * results to newInstance, the one place that calls the view model's constructor.
 */
package com.android.mcafee.pscoreui.fragment.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "SuppressWarnings",
    "deprecation"
})
public final class ProtectionScoreGainedViewModel_Factory implements Factory<ProtectionScoreGainedViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public ProtectionScoreGainedViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public ProtectionScoreGainedViewModel get() {
    // Every call constructs a fresh view model. Arguments are read from the providers in
    // constructor order. Whether the dependencies themselves are shared between view models
    // depends on how those providers are bound.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), productSettingsProvider.get());
  }

  public static ProtectionScoreGainedViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new ProtectionScoreGainedViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
  }

  // Plain constructor call with no null checks. It can be used directly when all four dependencies
  // are already in hand.
  public static ProtectionScoreGainedViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      ProductSettings productSettings) {
    return new ProtectionScoreGainedViewModel(application, appStateManager, featureManager, productSettings);
  }
}
