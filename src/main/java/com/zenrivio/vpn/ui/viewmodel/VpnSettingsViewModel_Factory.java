/*
 * Builds VpnSettingsViewModel by constructor injection of the application, app state manager and
 * product settings, each pulled from its provider when get is called. No members injector is
 * involved, so the view model holds all three dependencies as soon as its constructor returns.
 */
package com.zenrivio.vpn.ui.viewmodel;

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
public final class VpnSettingsViewModel_Factory implements Factory<VpnSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public VpnSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  // A fresh view model is created on each call; whether the product settings and state manager are
  // shared depends on how their providers are scoped.
  @Override
  public VpnSettingsViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), productSettingsProvider.get());
  }

  public static VpnSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new VpnSettingsViewModel_Factory(applicationProvider, appStateManagerProvider, productSettingsProvider);
  }

  public static VpnSettingsViewModel newInstance(Application application,
      AppStateManager appStateManager, ProductSettings productSettings) {
    return new VpnSettingsViewModel(application, appStateManager, productSettings);
  }
}
