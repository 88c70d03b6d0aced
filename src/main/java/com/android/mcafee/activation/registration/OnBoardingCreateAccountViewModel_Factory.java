/*
 * Creates OnBoardingCreateAccountViewModel objects through the constructor alone. Providers for
 * application, app state, feature manager and subscription are stored once. Each get resolves them
 * and passes the results to newInstance. No fields are set after construction.
 */
package com.android.mcafee.activation.registration;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class OnBoardingCreateAccountViewModel_Factory implements Factory<OnBoardingCreateAccountViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  public OnBoardingCreateAccountViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public OnBoardingCreateAccountViewModel get() {
    // Providers are resolved left to right, in the constructor's parameter order. Every call
    // produces a new view model.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), subscriptionProvider.get());
  }

  public static OnBoardingCreateAccountViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<Subscription> subscriptionProvider) {
    return new OnBoardingCreateAccountViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, subscriptionProvider);
  }

  /**
   * Direct construction path shared with get. Parameters keep the constructor order: application,
   * app state manager, feature manager, subscription.
   */
  public static OnBoardingCreateAccountViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager, Subscription subscription) {
    return new OnBoardingCreateAccountViewModel(application, appStateManager, featureManager, subscription);
  }
}
