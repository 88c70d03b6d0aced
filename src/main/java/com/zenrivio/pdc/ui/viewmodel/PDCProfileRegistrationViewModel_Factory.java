/*
 * Builds PDCProfileRegistrationViewModel instances from four dependencies: an Application, an
 * AppStateManager, ProductSettings and a PDCManager. The four providers are stored unchanged.
 * Every get call reads each one in that order and passes the results to the view model's
 * constructor, so no field is filled in afterwards. create serves callers that hold providers, and
 * newInstance serves callers that hold finished objects.
 */
package com.zenrivio.pdc.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.sdk.pdc.PDCManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCProfileRegistrationViewModel_Factory implements Factory<PDCProfileRegistrationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * ProductSettings is fetched third, between AppStateManager and PDCManager, matching the
   * constructor.
   */
  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  public PDCProfileRegistrationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<PDCManager> pdcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.pdcManagerProvider = pdcManagerProvider;
  }

  @Override
  public PDCProfileRegistrationViewModel get() {
    // The provider get calls run left to right, so if one provider fails, the later ones are not
    // asked and no view model is built.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), productSettingsProvider.get(), pdcManagerProvider.get());
  }

  public static PDCProfileRegistrationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<PDCManager> pdcManagerProvider) {
    return new PDCProfileRegistrationViewModel_Factory(applicationProvider, appStateManagerProvider, productSettingsProvider, pdcManagerProvider);
  }

  public static PDCProfileRegistrationViewModel newInstance(Application application,
      AppStateManager appStateManager, ProductSettings productSettings, PDCManager pdcManager) {
    return new PDCProfileRegistrationViewModel(application, appStateManager, productSettings, pdcManager);
  }
}
