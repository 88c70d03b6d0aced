/*
 * Creates a new SettingsViewModel on every get call from eight providers. Six of them, Application
 * through Subscription, become constructor arguments via newInstance. The last two,
 * PartnerAppStateManager and VZConfigProvider, are written into fields afterwards through the
 * static setters of SettingsViewModel_MembersInjector. The providers are fixed at construction,
 * and no other state is kept between calls.
 */
package com.android.mcafee.ui.dashboard.settings;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.oauth.auth0.AuthOManager;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Declaration order mirrors their use in get: the first six are constructor inputs and the last
   * two are field inputs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AuthOManager> authOManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VZConfigProvider> vzConfigProviderProvider;

  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AuthOManager> authOManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.authOManagerProvider = authOManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vzConfigProviderProvider = vzConfigProviderProvider;
  }

  /**
   * Calls six providers before construction and two after. The SettingsViewModel constructor
   * therefore runs before mPartnerAppStateManager and vzConfigProvider are set and cannot use
   * them. If a constructor-side provider throws, no view model is created at all. If a field-side
   * provider throws, the instance already built is not returned.
   */
  @Override
  public SettingsViewModel get() {
    SettingsViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), productSettingsProvider.get(), authOManagerProvider.get(), subscriptionProvider.get());
    SettingsViewModel_MembersInjector.injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    SettingsViewModel_MembersInjector.injectVzConfigProvider(instance, vzConfigProviderProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<AuthOManager> authOManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider) {
    return new SettingsViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, productSettingsProvider, authOManagerProvider, subscriptionProvider, partnerAppStateManagerProvider, vzConfigProviderProvider);
  }

  /**
   * Takes only the six constructor values. A view model made here alone lacks the two field
   * dependencies until the injector setters run.
   */
  public static SettingsViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      ProductSettings productSettings, AuthOManager authOManager, Subscription subscription) {
    return new SettingsViewModel(application, appStateManager, featureManager, productSettings, authOManager, subscription);
  }
}
