/*
 * Writes five field dependencies into an existing ServicesViewModel. injectMembers pulls one value
 * from each stored provider and hands it to a static setter. ServicesViewModel_Factory calls those
 * same static setters directly after constructing the view model, so the field writes for both
 * paths live in these methods. The dependencies passed to the constructor are not handled here.
 */
package com.android.mcafee.ui.dashboard.services;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.subscription.Subscription;
import com.zenrivio.sdk.pdc.PDCManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vpn.VPNCellularConnectionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ServicesViewModel_MembersInjector implements MembersInjector<ServicesViewModel> {
  /**
   * One provider per injected field; none of them is used until injectMembers runs.
   */
  private final Provider<Subscription> subscriptionProvider;

  private final Provider<PDCManager> pdcManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider;

  /**
   * Only stores references. No provider is called, and none is checked for null, at this point.
   */
  public ServicesViewModel_MembersInjector(Provider<Subscription> subscriptionProvider,
      Provider<PDCManager> pdcManagerProvider, Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider) {
    this.subscriptionProvider = subscriptionProvider;
    this.pdcManagerProvider = pdcManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.vpnCellularConnectionManagerProvider = vpnCellularConnectionManagerProvider;
  }

  public static MembersInjector<ServicesViewModel> create(
      Provider<Subscription> subscriptionProvider, Provider<PDCManager> pdcManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<VPNCellularConnectionManager> vpnCellularConnectionManagerProvider) {
    return new ServicesViewModel_MembersInjector(subscriptionProvider, pdcManagerProvider, ledgerManagerProvider, partnerAppStateManagerProvider, vpnCellularConnectionManagerProvider);
  }

  /**
   * Makes five get calls, each followed at once by its field write, in the order subscription,
   * mPDCManager, mLedgerManager, mPartnerAppStateManager, vpnCellularConnectionManager. A provider
   * that throws stops the sequence and leaves the later fields untouched. Calling this twice on
   * the same view model replaces every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ServicesViewModel instance) {
    injectSubscription(instance, subscriptionProvider.get());
    injectMPDCManager(instance, pdcManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectVpnCellularConnectionManager(instance, vpnCellularConnectionManagerProvider.get());
  }

  /**
   * These static setters are plain field assignments with no checks, so ServicesViewModel must
   * keep each target field non-private in this package. The annotation names the exact field that
   * is written.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesViewModel.subscription")
  public static void injectSubscription(ServicesViewModel instance, Subscription subscription) {
    instance.subscription = subscription;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesViewModel.mPDCManager")
  public static void injectMPDCManager(ServicesViewModel instance, PDCManager mPDCManager) {
    instance.mPDCManager = mPDCManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesViewModel.mLedgerManager")
  public static void injectMLedgerManager(ServicesViewModel instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesViewModel.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(ServicesViewModel instance,
      PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  /**
   * Last setter in the sequence; ServicesViewModel_Factory also calls it last.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.services.ServicesViewModel.vpnCellularConnectionManager")
  public static void injectVpnCellularConnectionManager(ServicesViewModel instance,
      VPNCellularConnectionManager vpnCellularConnectionManager) {
    instance.vpnCellularConnectionManager = vpnCellularConnectionManager;
  }
}
