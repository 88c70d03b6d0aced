/*
 * Implements Dagger's MembersInjector for VZActionOnRTSOnClean, setting its one LedgerManager
 * field from a stored Provider.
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
public final class VZActionOnRTSOnClean_MembersInjector implements MembersInjector<VZActionOnRTSOnClean> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  // Stores the Provider without calling it; nothing is fetched until injectMembers runs.
  public VZActionOnRTSOnClean_MembersInjector(Provider<LedgerManager> ledgerManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  // Factory that only forwards to the constructor.
  public static MembersInjector<VZActionOnRTSOnClean> create(
      Provider<LedgerManager> ledgerManagerProvider) {
    return new VZActionOnRTSOnClean_MembersInjector(ledgerManagerProvider);
  }

  @Override
  public void injectMembers(VZActionOnRTSOnClean instance) {
    // Calls get() on each injection, so injecting two instances asks the Provider twice.
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  // Writes mLedgerManager directly, overwriting any earlier value on the instance.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZActionOnRTSOnClean.mLedgerManager")
  public static void injectMLedgerManager(VZActionOnRTSOnClean instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
