/*
 * Builds a new ServicesViewModel each time get is called, in two stages. First, four providers
 * supply the constructor arguments through newInstance. Then five more supply values that are
 * written into fields through the static methods of ServicesViewModel_MembersInjector. The factory
 * holds nine providers captured once at construction and shares no other state, so separate get
 * calls produce separate view model objects.
 */
package com.android.mcafee.ui.dashboard.services;

import android.app.Application;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.util.CommonPhoneUtils;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.VPNCellularConnectionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ServicesViewModel_Factory implements Factory<ServicesViewModel> {
  /**
   * The first four providers feed the constructor and the remaining five feed field injection.
   * Their declaration order matches the order in which get uses them.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider;

  public ServicesViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<Subscription> subscriptionProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vpnCellularConnectionManagerProvider = vpnCellularConnectionManagerProvider;
  }

  /**
   * Order matters here: the instance must exist before its fields can be set. All field values
   * therefore arrive only after the ServicesViewModel constructor has returned, and the
   * constructor cannot read them. Nine get calls happen per view model. If any of them throws, no
   * instance is returned, even though earlier fields on the half-built object were already
   * assigned.
   */
  @Override
  public ServicesViewModel get() {
    ServicesViewModel instance = newInstance(applicationProvider.get(), appStateManagerProvider.get(), featureManagerProvider.get(), commonPhoneUtilsProvider.get());
    ServicesViewModel_MembersInjector.injectSubscription(instance, subscriptionProvider.get());
    ServicesViewModel_MembersInjector.injectMPDCManager(instance, pdcManagerProvider.get());
    ServicesViewModel_MembersInjector.injectMLedgerManager(instance, ledgerManagerProvider.get());
    ServicesViewModel_MembersInjector.injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    ServicesViewModel_MembersInjector.injectVpnCellularConnectionManager(instance, vpnCellularConnectionManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor. It takes the same nine providers in the same order and
   * returns the concrete factory type.
   */
  public static ServicesViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<Subscription> subscriptionProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider) {
    return new ServicesViewModel_Factory(applicationProvider, appStateManagerProvider, featureManagerProvider, commonPhoneUtilsProvider, subscriptionProvider, pdcManagerProvider, ledgerManagerProvider, partnerAppStateManagerProvider, vpnCellularConnectionManagerProvider);
  }

  /**
   * Creates the view model from plain values with no field injection. An object made here alone
   * has subscription, mPDCManager, mLedgerManager, mPartnerAppStateManager and
   * vpnCellularConnectionManager unset until the injector methods are called.
   */
  public static ServicesViewModel newInstance(Application application,
      AppStateManager appStateManager, FeatureManager featureManager,
      CommonPhoneUtils commonPhoneUtils) {
    return new ServicesViewModel(application, appStateManager, featureManager, commonPhoneUtils);
  }
}
