/*
 * Produces WifiSystemMoreInfoViewModel objects by resolving three providers held since
 * construction. Each get asks the application, app state manager and feature manager providers
 * once, then passes the values to newInstance, which calls the view model constructor; create
 * offers a static way to build the factory.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiSystemMoreInfoViewModel_Factory implements Factory<WifiSystemMoreInfoViewModel> {
  /**
   * Fields are final and set once, so one factory always reads from the same providers.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public WifiSystemMoreInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public WifiSystemMoreInfoViewModel get() {
    // Returns a new view model per call; any sharing between results comes only from the
    // providers.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static WifiSystemMoreInfoViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new WifiSystemMoreInfoViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  public static WifiSystemMoreInfoViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new WifiSystemMoreInfoViewModel(application, appStateManager, featureManager);
  }
}
