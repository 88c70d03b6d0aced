/*
 * Creates VpnSettingsBottomSheetViewModel by passing the application, app state manager and
 * feature manager to its constructor. In VpnInfoViewModel_Factory the feature manager is set as a
 * field, but here it is a constructor argument, so the view model already has it during
 * construction. get fetches one value from each of the three providers per call.
 */
package com.zenrivio.vpn.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSettingsBottomSheetViewModel_Factory implements Factory<VpnSettingsBottomSheetViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VpnSettingsBottomSheetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  // The three providers are asked in argument order, application first, on every call.
  @Override
  public VpnSettingsBottomSheetViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  public static VpnSettingsBottomSheetViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VpnSettingsBottomSheetViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  public static VpnSettingsBottomSheetViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new VpnSettingsBottomSheetViewModel(application, appStateManager, featureManager);
  }
}
