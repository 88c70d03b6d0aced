/*
 * Builds PlanDetailsViewModel instances for Dagger from eight providers. The constructor only
 * stores the providers, and get() resolves all eight and passes the results to newInstance, which
 * calls the view model constructor. create is a static way to build the factory that matches the
 * constructor, and newInstance lets a caller that already holds the eight dependencies skip the
 * providers.
 */
package com.zenrivio.billingui.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.time.TimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PlanDetailsViewModel_Factory implements Factory<PlanDetailsViewModel> {
  /**
   * The fields hold providers, not resolved values, so nothing is looked up until get() runs; all
   * eight are set once in the constructor and never reassigned.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Purchase> purchaseProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<UserInfoProvider> userInfoProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  /**
   * Parameters follow the view model constructor's order, and callers that wire this factory by
   * position depend on that order.
   */
  public PlanDetailsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<Purchase> purchaseProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<Subscription> subscriptionProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<TimeUtil> timeUtilProvider) {
    this.applicationProvider = applicationProvider;
    this.purchaseProvider = purchaseProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.userInfoProvider = userInfoProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.timeUtilProvider = timeUtilProvider;
  }

  @Override
  public PlanDetailsViewModel get() {
    // Each call resolves every provider in field order and builds a new view model, so nothing is
    // cached here; whether the dependencies are shared between view models depends on how each
    // provider is scoped.
    return newInstance(applicationProvider.get(), purchaseProvider.get(), appStateManagerProvider.get(), subscriptionProvider.get(), userInfoProvider.get(), productSettingsProvider.get(), featureManagerProvider.get(), timeUtilProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static PlanDetailsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<Purchase> purchaseProvider, Provider<AppStateManager> appStateManagerProvider,
      Provider<Subscription> subscriptionProvider, Provider<UserInfoProvider> userInfoProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<TimeUtil> timeUtilProvider) {
    return new PlanDetailsViewModel_Factory(applicationProvider, purchaseProvider, appStateManagerProvider, subscriptionProvider, userInfoProvider, productSettingsProvider, featureManagerProvider, timeUtilProvider);
  }

  /**
   * get() builds through this method too, so any change to the view model's constructor signature
   * has to be matched here.
   */
  public static PlanDetailsViewModel newInstance(Application application, Purchase purchase,
      AppStateManager appStateManager, Subscription subscription, UserInfoProvider userInfoProvider,
      ProductSettings productSettings, FeatureManager featureManager, TimeUtil timeUtil) {
    return new PlanDetailsViewModel(application, purchase, appStateManager, subscription, userInfoProvider, productSettings, featureManager, timeUtil);
  }
}
