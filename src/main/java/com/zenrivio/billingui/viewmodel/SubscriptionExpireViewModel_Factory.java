/*
 * Supplies SubscriptionExpireViewModel instances for Dagger from seven providers, one of which
 * yields the AuthOManager from the oauth package. The constructor only stores the providers, and
 * get() resolves all seven and forwards them to newInstance, which calls the view model
 * constructor in the same parameter order. create builds the factory exactly as the constructor
 * does.
 */
package com.zenrivio.billingui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.oauth.auth0.AuthOManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SubscriptionExpireViewModel_Factory implements Factory<SubscriptionExpireViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Purchase> purchaseProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  /**
   * Among the factories in this package, only this one takes an AuthOManager.
   */
  private final Provider<AuthOManager> authOManagerProvider;

  /**
   * Parameter order is application, feature manager, purchase, subscription, app state, user info
   * and auth manager. This follows this view model's constructor and differs from the order used
   * by the other factories in this package.
   */
  public SubscriptionExpireViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Purchase> purchaseProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProvider, Provider<AuthOManager> authOManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.purchaseProvider = purchaseProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProvider = userInfoProvider;
    this.authOManagerProvider = authOManagerProvider;
  }

  @Override
  public SubscriptionExpireViewModel get() {
    // Resolves each provider in declaration order on every call and builds a new view model each
    // time; no instance is kept by the factory.
    return newInstance(applicationProvider.get(), featureManagerProvider.get(), purchaseProvider.get(), subscriptionProvider.get(), appStateManagerProvider.get(), userInfoProvider.get(), authOManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; arguments go through in the same order.
   */
  public static SubscriptionExpireViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<Purchase> purchaseProvider, Provider<Subscription> subscriptionProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProvider, Provider<AuthOManager> authOManagerProvider) {
    return new SubscriptionExpireViewModel_Factory(applicationProvider, featureManagerProvider, purchaseProvider, subscriptionProvider, appStateManagerProvider, userInfoProvider, authOManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold resolved dependencies; get() also
   * builds through this method, so both paths create the view model the same way.
   */
  public static SubscriptionExpireViewModel newInstance(Application application,
      FeatureManager featureManager, Purchase purchase, Subscription subscription,
      AppStateManager appStateManager, UserInfoProvider userInfoProvider,
      AuthOManager authOManager) {
    return new SubscriptionExpireViewModel(application, featureManager, purchase, subscription, appStateManager, userInfoProvider, authOManager);
  }
}
