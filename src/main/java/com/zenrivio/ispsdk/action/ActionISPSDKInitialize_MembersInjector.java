/*
 * Fills the injectable fields of an existing ActionISPSDKInitialize object instead of constructing
 * one. injectMembers takes one object from each of its three providers and writes them through the
 * static inject methods in the order ISPSDKManager, Purchase, LedgerManager. Each inject method is
 * a plain field assignment, so the target fields must be visible from this package. The static
 * methods can also be called one at a time to set a single field.
 */
package com.zenrivio.ispsdk.action;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.purchase.Purchase;
import com.zenrivio.ispsdk.ISPSDKManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionISPSDKInitialize_MembersInjector implements MembersInjector<ActionISPSDKInitialize> {
  private final Provider<ISPSDKManager> ispSDKManagerProvider;

  private final Provider<Purchase> purchaseProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  public ActionISPSDKInitialize_MembersInjector(Provider<ISPSDKManager> ispSDKManagerProvider,
      Provider<Purchase> purchaseProvider, Provider<LedgerManager> ledgerManagerProvider) {
    this.ispSDKManagerProvider = ispSDKManagerProvider;
    this.purchaseProvider = purchaseProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
  }

  // Must run before the action reads these fields, since nothing else in this class sets them.
  // Calling it again overwrites all three with whatever the providers return at that moment.
  @Override
  public void injectMembers(ActionISPSDKInitialize instance) {
    injectIspSDKManager(instance, ispSDKManagerProvider.get());
    injectPurchase(instance, purchaseProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
  }

  public static MembersInjector<ActionISPSDKInitialize> create(
      Provider<ISPSDKManager> ispSDKManagerProvider, Provider<Purchase> purchaseProvider,
      Provider<LedgerManager> ledgerManagerProvider) {
    return new ActionISPSDKInitialize_MembersInjector(ispSDKManagerProvider, purchaseProvider, ledgerManagerProvider);
  }

  @InjectedFieldSignature("com.zenrivio.ispsdk.action.ActionISPSDKInitialize.ispSDKManager")
  public static void injectIspSDKManager(ActionISPSDKInitialize instance,
      ISPSDKManager ispSDKManager) {
    instance.ispSDKManager = ispSDKManager;
  }

  @InjectedFieldSignature("com.zenrivio.ispsdk.action.ActionISPSDKInitialize.purchase")
  public static void injectPurchase(ActionISPSDKInitialize instance,
      Purchase purchase) {
    instance.purchase = purchase;
  }

  @InjectedFieldSignature("com.zenrivio.ispsdk.action.ActionISPSDKInitialize.mLedgerManager")
  public static void injectMLedgerManager(ActionISPSDKInitialize instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }
}
