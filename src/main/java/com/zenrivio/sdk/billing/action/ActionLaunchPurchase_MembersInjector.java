/*
 * Injects five collaborators into an ActionLaunchPurchase: Purchase, Subscription,
 * CommonPhoneUtils, AppStateManager and ProductSettings, each from its own provider. Unlike the
 * other purchase actions here, it receives no Billing. The providers are kept from construction,
 * each is read once per injectMembers call, and its value is written directly into the matching
 * field.
 */
package com.zenrivio.sdk.billing.action;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;
import com.android.mcafee.util.CommonPhoneUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionLaunchPurchase_MembersInjector implements MembersInjector<ActionLaunchPurchase> {
  // Read once per injectMembers call; this class caches no value between calls.
  private final Provider<Purchase> purchaseProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<CommonPhoneUtils> commonPhoneUtilsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  // The five providers have distinct generic types, so passing them in the wrong order will not
  // compile. Adding a sixth dependency means changing this constructor, create, injectMembers and
  // adding a new setter together.
  public ActionLaunchPurchase_MembersInjector(Provider<Purchase> purchaseProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.purchaseProvider = purchaseProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.commonPhoneUtilsProvider = commonPhoneUtilsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<ActionLaunchPurchase> create(Provider<Purchase> purchaseProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<CommonPhoneUtils> commonPhoneUtilsProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new ActionLaunchPurchase_MembersInjector(purchaseProvider, subscriptionProvider, commonPhoneUtilsProvider, appStateManagerProvider, productSettingsProvider);}

  // Fields are filled in the order purchase, subscription, commonPhoneUtils, appStateManager,
  // productSettings. If, say, the third provider throws, purchase and subscription are already set
  // while the last three keep their previous values.
  @Override
  public void injectMembers(ActionLaunchPurchase instance) {
    injectPurchase(instance, purchaseProvider.get());
    injectSubscription(instance, subscriptionProvider.get());
    injectCommonPhoneUtils(instance, commonPhoneUtilsProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionLaunchPurchase.appStateManager")
  public static void injectAppStateManager(ActionLaunchPurchase instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionLaunchPurchase.commonPhoneUtils")
  public static void injectCommonPhoneUtils(ActionLaunchPurchase instance,
      CommonPhoneUtils commonPhoneUtils) {
    instance.commonPhoneUtils = commonPhoneUtils;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionLaunchPurchase.productSettings")
  public static void injectProductSettings(ActionLaunchPurchase instance,
      ProductSettings productSettings) {
    instance.productSettings = productSettings;
  }

  // Like the other setters, this one is static and assigns the field directly, so the field must
  // not be private and the method can be used without an injector instance.
  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionLaunchPurchase.purchase")
  public static void injectPurchase(ActionLaunchPurchase instance, Purchase purchase) {
    instance.purchase = purchase;
  }

  @InjectedFieldSignature("com.zenrivio.sdk.billing.action.ActionLaunchPurchase.subscription")
  public static void injectSubscription(ActionLaunchPurchase instance, Subscription subscription) {
    instance.subscription = subscription;
  }
}
