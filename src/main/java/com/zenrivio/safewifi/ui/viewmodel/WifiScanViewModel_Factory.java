/*
 * Builds WifiScanViewModel instances in two stages. The constructor receives only the Application
 * and the AppStateManager, and afterwards the FeatureManager and TrustedWifiDBManager are written
 * into fields through the static helpers on WifiScanViewModel_MembersInjector. create stores all
 * four providers. get resolves the constructor providers first and then the two field providers,
 * in that order.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanViewModel_Factory implements Factory<WifiScanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * This provider and featureManagerProvider are never passed to the constructor; they only feed
   * the field injection inside get.
   */
  private final Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider;

  public WifiScanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.trustedWifiDBManagerProvider = trustedWifiDBManagerProvider;
  }

  @Override
  public WifiScanViewModel get() {
    // newInstance by itself does not supply mFeatureManager or trustWifiDBManager, so code that
    // calls it directly has to inject both fields before the view model uses them.
    WifiScanViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get());
    // The fields are assigned only after the constructor has returned, so the constructor cannot
    // see the values this factory provides.
    WifiScanViewModel_MembersInjector.injectMFeatureManager(instance, featureManagerProvider.get());
    WifiScanViewModel_MembersInjector.injectTrustWifiDBManager(instance, trustedWifiDBManagerProvider.get());
    return instance;
  }

  public static WifiScanViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<TrustedWifiDBManager> trustedWifiDBManagerProvider) {
    return new WifiScanViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, trustedWifiDBManagerProvider);
  }

  /**
   * This method takes only the two constructor dependencies, unlike the factory itself, which
   * holds four providers.
   */
  public static WifiScanViewModel newInstance(Application application,
      AppStateManager appStateManager) {
    return new WifiScanViewModel(application, appStateManager);
  }
}
