/*
 * Creates a DashboardViewModel in two stages. First, eight dependencies go into the constructor
 * through newInstance. Then four more, UserInfoProvider, PDCManager, LedgerManager and
 * PartnerAppStateManager, are written into fields by the static setters of
 * DashboardViewModel_MembersInjector. All twelve providers are held as fields and resolved again
 * on every get() call, so each call yields a new view model. The static newInstance covers only
 * the constructor stage and does not set the four injected fields itself.
 */
package com.android.mcafee.ui.dashboard;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.ui.dashboard.cards.IDashboardCardFactory;
import com.android.mcafee.util.PermissionUtils;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<IDashboardCardFactory> dashboardCardFactoryProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<PermissionUtils> permissionUtilsProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  /**
   * The first eight providers feed the constructor and the last four feed field setters. When
   * adding a dependency, keep this split in step with newInstance and get().
   */
  public DashboardViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<IDashboardCardFactory> dashboardCardFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.dashboardCardFactoryProvider = dashboardCardFactoryProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.productSettingsProvider = productSettingsProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  @Override
  public DashboardViewModel get() {
    // The eight constructor arguments are resolved in parameter order, Application first and
    // ProductSettings last, before the object exists. The remaining four providers are not touched
    // until construction succeeds.
    DashboardViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), subscriptionProvider.get(), dashboardCardFactoryProvider.get(), appLocalStateManagerProvider.get(), permissionUtilsProvider.get(), productSettingsProvider.get());
    // Field injection happens only after the constructor returns, so code in the
    // DashboardViewModel constructor cannot see values set by this factory in userInfoProvider,
    // mPDCManager, mLedgerManager or mPartnerAppStateManager.
    DashboardViewModel_MembersInjector.injectUserInfoProvider(instance, userInfoProviderProvider.get());
    DashboardViewModel_MembersInjector.injectMPDCManager(instance, pdcManagerProvider.get());
    DashboardViewModel_MembersInjector.injectMLedgerManager(instance, ledgerManagerProvider.get());
    DashboardViewModel_MembersInjector.injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    // The returned view model is not cached. Two get() calls give two distinct instances, each
    // with all twelve dependencies from fresh provider calls.
    return instance;
  }

  public static DashboardViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Subscription> subscriptionProvider,
      Provider<IDashboardCardFactory> dashboardCardFactoryProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<PermissionUtils> permissionUtilsProvider,
      Provider<ProductSettings> productSettingsProvider,
      Provider<UserInfoProvider> userInfoProviderProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new DashboardViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, subscriptionProvider, dashboardCardFactoryProvider, appLocalStateManagerProvider, permissionUtilsProvider, productSettingsProvider, userInfoProviderProvider, pdcManagerProvider, ledgerManagerProvider, partnerAppStateManagerProvider);
  }

  /**
   * Takes only the eight constructor dependencies. A caller using it alone must set the four
   * remaining fields itself, for example through DashboardViewModel_MembersInjector.
   */
  public static DashboardViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager, Subscription subscription,
      IDashboardCardFactory dashboardCardFactory, AppLocalStateManager appLocalStateManager,
      PermissionUtils permissionUtils, ProductSettings productSettings) {
    return new DashboardViewModel(application, appStateManager, featureManager, subscription, dashboardCardFactory, appLocalStateManager, permissionUtils, productSettings);
  }
}
