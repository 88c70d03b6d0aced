/*
 * Implements Dagger's MembersInjector for VZActionVSMOnThreatDetected: the Provider passed to
 * create or the constructor is queried in injectMembers, and its value is stored in
 * mLedgerManager.
 */
package com.zenrivio.vzwmms.action;

import com.android.mcafee.ledger.LedgerManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VZActionVSMOnThreatDetected_MembersInjector implements MembersInjector<VZActionVSMOnThreatDetected> {
  // Final, so one injector always draws from the same Provider.
  private final Provider<LedgerManager> ledgerManagerProvider;

  public VZActionVSMOnThreatDetected_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  public static MembersInjector<VZActionVSMOnThreatDetected> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZActionVSMOnThreatDetected_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(VZActionVSMOnThreatDetected instance) {
    // A fresh get() on each call; whether that returns a shared LedgerManager depends on the
    // Provider, not on this class.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  // Static so the field can be set directly without a Provider.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZActionVSMOnThreatDetected.mLedgerManager")
  public static void injectMLedgerManager(VZActionVSMOnThreatDetected instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
