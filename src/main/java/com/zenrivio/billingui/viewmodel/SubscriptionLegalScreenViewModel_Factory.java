/*
 * Supplies SubscriptionLegalScreenViewModel instances for Dagger from seven providers. The
 * constructor stores them, and get() resolves each one and passes the values to newInstance, which
 * calls the view model constructor. Its dependencies match PlanDetailsViewModel_Factory's, minus
 * TimeUtil, but in a different parameter order, so the two factories' argument lists cannot be
 * swapped.
 */
package com.zenrivio.billingui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionLegalScreenViewModel_Factory implements Factory<SubscriptionLegalScreenViewModel> {
  /**
   * Fields hold providers rather than instances, so dependencies are resolved only when get()
   * runs; they are assigned once in the constructor.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<Purchase> purchaseProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  /**
   * Order here is application, user info, feature manager, app state, subscription, purchase and
   * product settings, the same order newInstance and the view model constructor use.
   */
  public SubscriptionLegalScreenViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserInfoProvider> userInfoProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Subscription> subscriptionProvider, Provider<Purchase> purchaseProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.userInfoProvider = userInfoProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.purchaseProvider = purchaseProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public SubscriptionLegalScreenViewModel get() {
    // Every call resolves all seven providers and returns a new view model; nothing is cached by
    // the factory.
    return newInstance(applicationProvider.get(), userInfoProvider.get(), featureManagerProvider.get(), appStateManagerProvider.get(), subscriptionProvider.get(), purchaseProvider.get(), productSettingsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static SubscriptionLegalScreenViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<Subscription> subscriptionProvider, Provider<Purchase> purchaseProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new SubscriptionLegalScreenViewModel_Factory(applicationProvider, userInfoProvider, featureManagerProvider, appStateManagerProvider, subscriptionProvider, purchaseProvider, productSettingsProvider);
  }

  /**
   * get() builds through this method as well, so a change to the view model's constructor
   * parameters must be mirrored here.
   */
  public static SubscriptionLegalScreenViewModel newInstance(Application application,
      UserInfoProvider userInfoProvider, FeatureManager featureManager,
      AppStateManager appStateManager, Subscription subscription, Purchase purchase,
      ProductSettings productSettings) {
    return new SubscriptionLegalScreenViewModel(application, userInfoProvider, featureManager, appStateManager, subscription, purchase, productSettings);
  }
}
