/*
 * Creates ScanLocationRequestViewModel instances from four providers: the same application, app
 * state manager and feature manager trio as the sibling factories plus a PermissionUtils provider.
 * get resolves the four in constructor order and passes them to newInstance; create builds the
 * factory from providers, and newInstance lets callers supply already resolved dependencies.
 */
package com.zenrivio.onboarding.scan.ui.viewmodels;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.PermissionUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ScanLocationRequestViewModel_Factory implements Factory<ScanLocationRequestViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * The extra dependency compared with the other scan view model factories; it is resolved last in
   * get.
   */
  private final Provider<PermissionUtils> permissionUtilsProvider;

  public ScanLocationRequestViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
  }

  @Override
  public ScanLocationRequestViewModel get() {
    // Argument order is application, app state manager, feature manager, permission utils;
    // changing the view model constructor signature requires changing this call, create and
    // newInstance together.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), permissionUtilsProvider.get());
  }

  public static ScanLocationRequestViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider) {
    return new ScanLocationRequestViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, permissionUtilsProvider);
  }

  /**
   * Takes four arguments, unlike the three-argument newInstance of the sibling factories.
   */
  public static ScanLocationRequestViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      PermissionUtils permissionUtils) {
    return new ScanLocationRequestViewModel(application, appStateManager, featureManager, permissionUtils);
  }
}
