/*
 * Builds NotificationPermissionSetupViewModel objects by passing an Application, an
 * AppStateManager and a FeatureManager to its constructor. There is no later field injection, so a
 * built object receives nothing beyond these three constructor arguments from this factory. Every
 * get() call reads each provider once and returns a new view model.
 */
package com.android.mcafee.identity.ui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NotificationPermissionSetupViewModel_Factory implements Factory<NotificationPermissionSetupViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public NotificationPermissionSetupViewModel_Factory(Provider<Application> applicationProvider,
                                                      Provider<AppStateManager> appStateManagerProvider,
                                                      Provider<FeatureManager> featureManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public NotificationPermissionSetupViewModel get() {
    // Providers are read in argument order. An exception from any of them reaches the caller and
    // no object is built.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get());
  }

  /**
   * Argument order is Application, AppStateManager, FeatureManager. The providers are stored but
   * not read until get().
   */
  public static NotificationPermissionSetupViewModel_Factory create(
          Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
          Provider<FeatureManager> featureManagerProvider) {
    return new NotificationPermissionSetupViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Builds the same object as get() from values already in hand, with no providers involved.
   */
  public static NotificationPermissionSetupViewModel newInstance(Application application,
                                                                 AppStateManager appStateManager, FeatureManager featureManager) {
    return new NotificationPermissionSetupViewModel(application, appStateManager, featureManager);
  }
}
