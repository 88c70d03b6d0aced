/*
 * Supplies WifiSettingsViewModel instances to Dagger from four providers: the Application, an
 * AppStateManager, a TrustedWifiDBManager and a PermissionUtils. create stores them in a new
 * factory. get resolves all four when it is invoked and passes them to newInstance, which calls
 * the four-argument constructor. Nothing is field-injected here, so the view model is fully
 * supplied once its constructor returns.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiSettingsViewModel_Factory implements Factory<WifiSettingsViewModel> {
  /**
   * The field order matches the constructor parameter order, with the trusted network store placed
   * before the permission helper.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  public WifiSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public WifiSettingsViewModel get() {
    // The four providers are queried left to right, application first and permission helper last,
    // and an exception from any one of them prevents construction.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), trustedWifiDBManagerProvider.get(), permissionUtilsProvider.get());
  }

  public static WifiSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new WifiSettingsViewModel_Factory(applicationProvider, appStateManagerProvider, trustedWifiDBManagerProvider, permissionUtilsProvider);
  }

  /**
   * Callers outside Dagger can use this method to pass dependencies explicitly. Swapping the third
   * and fourth arguments would not compile, because their types differ.
   */
  public static WifiSettingsViewModel newInstance(Application application,
      AppStateManager appStateManager, TrustedWifiDBManager trustedWifiDBManager,
      PermissionUtils permissionUtils) {
    return new WifiSettingsViewModel(application, appStateManager, trustedWifiDBManager, permissionUtils);
  }
}
