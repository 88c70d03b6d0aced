/*
 * Dagger-generated field injector for VZProtectAppActivationCheckWorker, supplying a
 * VZProtectCheckManager, a PartnerAppStateManager and a LedgerManager. It keeps one provider per
 * field, and injectMembers pulls a value from each and writes it into the existing worker. The
 * public static inject methods perform the same single-field writes independently. Nothing is
 * injected until injectMembers or those methods are called, so the worker's fields stay unset
 * before that.
 */
package com.zenrivio.vzwmms.preeula;

import com.android.mcafee.ledger.LedgerManager;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZProtectAppActivationCheckWorker_MembersInjector implements MembersInjector<VZProtectAppActivationCheckWorker> {
  /**
   * Each provider is asked for a value on every injectMembers call; whether the same instance
   * comes back depends on the provider.
   */
  private final Provider<VZProtectCheckManager> protectCheckManagerProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public VZProtectAppActivationCheckWorker_MembersInjector(
      Provider<VZProtectCheckManager> protectCheckManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    this.protectCheckManagerProvider = protectCheckManagerProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<VZProtectAppActivationCheckWorker> create(
      Provider<VZProtectCheckManager> protectCheckManagerProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZProtectAppActivationCheckWorker_MembersInjector(protectCheckManagerProvider, partnerAppStateManagerProvider, ledgerManagerProvider);
  }

  @Override
  public void injectMembers(VZProtectAppActivationCheckWorker instance) {
    // The fields are filled in this order: check manager, partner app state manager, then ledger
    // manager. If a provider throws, the later fields stay unset.
    injectProtectCheckManager(instance, protectCheckManagerProvider.get());
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectLedgerManager(instance, ledgerManagerProvider.get());
  }

  /**
   * Writes the field directly, so protectCheckManager must remain non-private in the worker with
   * this exact name and type; the annotation names the field being written.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.preeula.VZProtectAppActivationCheckWorker.protectCheckManager")
  public static void injectProtectCheckManager(VZProtectAppActivationCheckWorker instance,
      VZProtectCheckManager protectCheckManager) {
    instance.protectCheckManager = protectCheckManager;
  }

  /**
   * The same direct write applies to partnerAppStateManager.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.preeula.VZProtectAppActivationCheckWorker.partnerAppStateManager")
  public static void injectPartnerAppStateManager(VZProtectAppActivationCheckWorker instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }

  /**
   * The same direct write applies to ledgerManager, the last field filled by injectMembers.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.preeula.VZProtectAppActivationCheckWorker.ledgerManager")
  public static void injectLedgerManager(VZProtectAppActivationCheckWorker instance,
      LedgerManager ledgerManager) {
    instance.ledgerManager = ledgerManager;
  }
}
