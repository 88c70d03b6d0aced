package com.zenrivio.vzwmms.registration;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of SyncSubscriptionChain by writing them directly, so those fields cannot be private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncSubscriptionChain_MembersInjector implements MembersInjector<SyncSubscriptionChain> {
  private final Provider<IspcapiManager> subscriptionManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public SyncSubscriptionChain_MembersInjector(Provider<IspcapiManager> subscriptionManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<SyncSubscriptionChain> create(Provider<IspcapiManager> subscriptionManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new SyncSubscriptionChain_MembersInjector(subscriptionManagerProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(SyncSubscriptionChain instance) {
    injectMSubscriptionManager(instance, subscriptionManagerProvider.get());
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.registration.SyncSubscriptionChain.mSubscriptionManager")
  public static void injectMSubscriptionManager(SyncSubscriptionChain instance, IspcapiManager mSubscriptionManager) {
    instance.mSubscriptionManager = mSubscriptionManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.registration.SyncSubscriptionChain.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(SyncSubscriptionChain instance, PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.registration.SyncSubscriptionChain.mLedgerManager")
  public static void injectMLedgerManager(SyncSubscriptionChain instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
