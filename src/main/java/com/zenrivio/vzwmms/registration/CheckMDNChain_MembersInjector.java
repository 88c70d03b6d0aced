package com.zenrivio.vzwmms.registration;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the injected fields of CheckMDNChain by writing them directly, so those fields cannot be private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CheckMDNChain_MembersInjector implements MembersInjector<CheckMDNChain> {
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public CheckMDNChain_MembersInjector(Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<CheckMDNChain> create(Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new CheckMDNChain_MembersInjector(partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(CheckMDNChain instance) {
    injectMPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.registration.CheckMDNChain.mPartnerAppStateManager")
  public static void injectMPartnerAppStateManager(CheckMDNChain instance, PartnerAppStateManager mPartnerAppStateManager) {
    instance.mPartnerAppStateManager = mPartnerAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.registration.CheckMDNChain.mLedgerManager")
  public static void injectMLedgerManager(CheckMDNChain instance, LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
