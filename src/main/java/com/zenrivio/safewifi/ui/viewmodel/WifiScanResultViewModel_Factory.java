/*
 * Produces WifiScanResultViewModel instances from providers for the Application, an
 * AppStateManager and a FeatureManager. create stores the three providers in a new factory. Each
 * get call resolves all three and passes them to newInstance, which supplies them to the
 * constructor in application, state manager, feature manager order.
 */
package com.zenrivio.safewifi.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiScanResultViewModel_Factory implements Factory<WifiScanResultViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public WifiScanResultViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public WifiScanResultViewModel get() {
    // The providers are resolved again on every call, so each view model receives whatever
    // instance its provider returns at that moment.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static WifiScanResultViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new WifiScanResultViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * All three values go straight to the constructor, so no fields are set after construction.
   */
  public static WifiScanResultViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new WifiScanResultViewModel(application, appStateManager, featureManager);
  }
}
