/*
 * Builds IdentityRestorationInsuranceViewModel instances for dependency injection. get() pulls an
 * Application, an AppStateManager and a ProductSettings from the three stored providers and passes
 * them to newInstance, which calls the view model's constructor in that argument order. create is
 * the static entry point that wraps the providers, and newInstance can also be called directly
 * with objects the caller already holds.
 */
package com.zenrivio.identityinsurancerestoration.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IdentityRestorationInsuranceViewModel_Factory implements Factory<IdentityRestorationInsuranceViewModel> {
  // Providers are held instead of values, so each get() call fetches again from all three. Whether
  // that gives a shared object or a new one depends on how each provider is scoped.
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public IdentityRestorationInsuranceViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public IdentityRestorationInsuranceViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), productSettingsProvider.get());
  }

  public static IdentityRestorationInsuranceViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new IdentityRestorationInsuranceViewModel_Factory(applicationProvider, appStateManagerProvider, productSettingsProvider);
  }

  public static IdentityRestorationInsuranceViewModel newInstance(Application app,
      AppStateManager appStateManager, ProductSettings productSettings) {
    return new IdentityRestorationInsuranceViewModel(app, appStateManager, productSettings);
  }
}
