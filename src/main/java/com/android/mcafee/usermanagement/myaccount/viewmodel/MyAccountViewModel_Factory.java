/*
 * Creates MyAccountViewModel instances from six providers held in final fields: the application,
 * app state manager, user info provider, feature manager, subscription and product settings. get
 * resolves each provider once per call and forwards the results to newInstance, which invokes the
 * view model constructor. create is a static alternative to the constructor that takes the same
 * six providers. Nothing is cached, so two get calls yield two distinct view models.
 */
package com.android.mcafee.usermanagement.myaccount.viewmodel;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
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
public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  // Providers are stored as given and nothing is resolved until get is called, so building the
  // factory builds none of the dependencies.
  public MyAccountViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // Each provider's get runs exactly once per call, in argument order from application to
    // product settings, so any side effects of resolving a dependency happen in that order.
    return newInstance(applicationProvider.get(), appStateManagerProvider.get(), userInfoProviderProvider.get(), featureManagerProvider.get(), subscriptionProvider.get(), productSettingsProvider.get());
  }

  public static MyAccountViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new MyAccountViewModel_Factory(applicationProvider, appStateManagerProvider, userInfoProviderProvider, featureManagerProvider, subscriptionProvider, productSettingsProvider);
  }

  // Direct construction path for when all six dependencies are already resolved; it skips the
  // providers entirely.
  public static MyAccountViewModel newInstance(Application application,
      AppStateManager appStateManager, UserInfoProvider userInfoProvider,
      FeatureManager featureManager, Subscription subscription, ProductSettings productSettings) {
    return new MyAccountViewModel(application, appStateManager, userInfoProvider, featureManager, subscription, productSettings);
  }
}
