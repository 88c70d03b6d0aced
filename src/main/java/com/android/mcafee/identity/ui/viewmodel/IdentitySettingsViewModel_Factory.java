/*
 * Builds IdentitySettingsViewModel objects by passing an Application, an AppStateManager and a
 * FeatureManager to its constructor. No fields are injected afterwards, so each get() reads the
 * three providers and returns a new object from newInstance.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentitySettingsViewModel_Factory implements Factory<IdentitySettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public IdentitySettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public IdentitySettingsViewModel get() {
    // Providers are read in argument order. An exception from any of them ends the call before
    // construction.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  /**
   * Order here is Application, AppStateManager, FeatureManager, which is the reverse of the
   * setting details factory's last two arguments.
   */
  public static IdentitySettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new IdentitySettingsViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Produces the same object get() would, given the same three values.
   */
  public static IdentitySettingsViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager) {
    return new IdentitySettingsViewModel(application, appStateManager, featureManager);
  }
}
