/*
 * Supplies the purchase field of an UpdatePurchaseDataAction. injectMembers fetches a Purchase
 * from its provider, and the static injectPurchase writes it straight into the action's field, so
 * that field must stay non-private.
 */
package com.android.mcafee.purchase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdatePurchaseDataAction_MembersInjector implements MembersInjector<UpdatePurchaseDataAction> {
  private final Provider<Purchase> purchaseProvider;

  public UpdatePurchaseDataAction_MembersInjector(Provider<Purchase> purchaseProvider) {
    this.purchaseProvider = purchaseProvider;
  }

  public static MembersInjector<UpdatePurchaseDataAction> create(
      Provider<Purchase> purchaseProvider) {
    return new UpdatePurchaseDataAction_MembersInjector(purchaseProvider);
  }

  @Override
  public void injectMembers(UpdatePurchaseDataAction instance) {
    // This class leaves the field unset until this line runs, so the action must be injected
    // before it uses its purchase.
    injectPurchase(instance, purchaseProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.purchase.UpdatePurchaseDataAction.purchase")
  public static void injectPurchase(UpdatePurchaseDataAction instance, Purchase purchase) {
    instance.purchase = purchase;
  }
}
