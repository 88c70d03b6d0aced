/*
 * Supplies SubscriptionDetailsViewModel instances to the injection graph. The constructor stores
 * five providers, and get() resolves each one once, in the order Application, AppStateManager,
 * FeatureManager, ProductSettings, Subscription. It hands the results to newInstance, which passes
 * them by position to the view model constructor. create only wraps the providers in a new
 * factory, while newInstance lets callers that already hold the objects skip the providers.
 */
package com.zenrivio.identityinsurancerestoration.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionDetailsViewModel_Factory implements Factory<SubscriptionDetailsViewModel> {
  // Each provider is asked on every get(). Two view models built by the same factory share a
  // dependency only if that provider is scoped to return one object.
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<Subscription> subscriptionProvider;

  public SubscriptionDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<Subscription> subscriptionProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public SubscriptionDetailsViewModel get() {
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), productSettingsProvider.get(), subscriptionProvider.get());
  }

  public static SubscriptionDetailsViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<Subscription> subscriptionProvider) {
    return new SubscriptionDetailsViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider, subscriptionProvider);
  }

  // The argument order must match the view model constructor exactly. Reordering that
  // constructor's parameters means changing this call too.
  public static SubscriptionDetailsViewModel newInstance(Application app,
      AppStateManager appStateManager, FeatureManager featureManager,
      ProductSettings productSettings, Subscription subscription) {
    return new SubscriptionDetailsViewModel(app, appStateManager, featureManager, productSettings, subscription);
  }
}
