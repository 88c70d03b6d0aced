/*
 * Creates a MyNotificationsViewModel purely through its constructor, passing an Application, a
 * FeatureManager and an AppStateManager; unlike the feedback view model factory, no field is set
 * after construction.
 */
package com.android.mcafee.ui.dashboard.settings.myNotifications.viewModel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MyNotificationsViewModel_Factory implements Factory<MyNotificationsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public MyNotificationsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public MyNotificationsViewModel get() {
    // Java evaluates the arguments left to right, so the three providers are queried in the order
    // application, feature manager, state manager, and each is asked again on every call to this
    // method.
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get());
  }

  public static MyNotificationsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new MyNotificationsViewModel_Factory(applicationProvider, featureManagerProvider, appStateManagerProvider);
  }

  /**
   * Lets callers build the view model from ready values, skipping the providers entirely.
   */
  public static MyNotificationsViewModel newInstance(Application application,
      FeatureManager featureManager, AppStateManager mAppStateManager) {
    return new MyNotificationsViewModel(application, featureManager, mAppStateManager);
  }
}
