/*
 * Builds VSMMainScanViewModel objects by constructor injection from four providers. get() resolves
 * the application, app state manager, feature manager and product settings, then forwards them to
 * newInstance, which calls the constructor. Nothing is cached, so each get() call returns a
 * distinct view model.
 */
package com.zenrivio.vsm.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class VSMMainScanViewModel_Factory implements Factory<VSMMainScanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public VSMMainScanViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  /**
   * Providers are resolved left to right. If any of them throws, no view model is constructed and
   * the values already fetched are discarded.
   */
  @Override
  public VSMMainScanViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), productSettingsProvider.get());
  }

  /**
   * Holds the providers only, so building this factory has no side effects on the dependencies.
   */
  public static VSMMainScanViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new VSMMainScanViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a view model directly. The
   * parameter order must match the constructor.
   */
  public static VSMMainScanViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      ProductSettings productSettings) {
    return new VSMMainScanViewModel(application, appStateManager, featureManager, productSettings);
  }
}
