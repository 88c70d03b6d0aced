/*
 * Builds AccountBenefitViewModel objects for Dagger. The constructor or create stores three
 * providers. Each get call pulls one value from each provider and passes them to newInstance,
 * which calls the view model constructor. Nothing is cached here, so every get call constructs a
 * fresh view model; whether its dependencies are shared depends on the providers supplied.
 */
package com.android.mcafee.usermanagement.myaccount.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountBenefitViewModel_Factory implements Factory<AccountBenefitViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public AccountBenefitViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public AccountBenefitViewModel get() {
    // The providers are queried left to right, application first, matching the view model's
    // constructor parameter order.
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), productSettingsProvider.get());
  }

  public static AccountBenefitViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new AccountBenefitViewModel_Factory(applicationProvider, featureManagerProvider, productSettingsProvider);
  }

  // Lets callers that already hold the three dependencies build the view model directly, without
  // going through providers.
  public static AccountBenefitViewModel newInstance(Application application,
      FeatureManager featureManager, ProductSettings productSettings) {
    return new AccountBenefitViewModel(application, featureManager, productSettings);
  }
}
