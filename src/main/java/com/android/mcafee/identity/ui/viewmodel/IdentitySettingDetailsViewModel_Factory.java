/*
 * Builds IdentitySettingDetailsViewModel objects by handing an Application, a FeatureManager and
 * an AppStateManager straight to its constructor. There is no field injection step, so each get()
 * call is three provider reads followed by newInstance.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentitySettingDetailsViewModel_Factory implements Factory<IdentitySettingDetailsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public IdentitySettingDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public IdentitySettingDetailsViewModel get() {
    // Arguments are read left to right. If one provider throws, the ones before it have already
    // been read and no view model is built.
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  /**
   * Argument order matches the constructor: Application, FeatureManager, AppStateManager.
   */
  public static IdentitySettingDetailsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new IdentitySettingDetailsViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  /**
   * Usable without providers, for example where all three dependencies are already at hand.
   */
  public static IdentitySettingDetailsViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager appStateManager) {
    return new IdentitySettingDetailsViewModel(application, featureManager, appStateManager);
  }
}
