/*
 * Fills the five injectable fields of a MyAccountFragment: a view-model factory, an app state
 * manager, purchase, subscription and product settings objects. The constructor or create keeps
 * one Provider per field. Each injectMembers call runs one get() per Provider and hands the result
 * to a static setter that assigns it straight to the fragment's field. Each setter touches only
 * its own field, so they can also be called one at a time.
 */
package com.android.mcafee.usermanagement.myaccount;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.purchase.Purchase;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.subscription.Subscription;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  /**
   * Five Provider fields, one per target field; none is read until injectMembers runs, so building
   * this injector creates no dependencies.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppStateManager> mAppStateManagerProvider;

  private final Provider<Purchase> purchaseProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<ProductSettings> productSettingsProvider;

  public MyAccountFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> mAppStateManagerProvider,
      Provider<Purchase> purchaseProvider, Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mAppStateManagerProvider = mAppStateManagerProvider;
    this.purchaseProvider = purchaseProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  /**
   * Takes the same five Providers in the same order as the constructor; swapping two of the same
   * type would wire the wrong object without any error.
   */
  public static MembersInjector<MyAccountFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppStateManager> mAppStateManagerProvider, Provider<Purchase> purchaseProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new MyAccountFragment_MembersInjector(viewModelFactoryProvider, mAppStateManagerProvider, purchaseProvider, subscriptionProvider, productSettingsProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    // Fields are filled in the order listed, one get() each, with no null checks; if a get()
    // throws, the fields after it stay unset while those before it keep their new values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMAppStateManager(instance, mAppStateManagerProvider.get());
    injectPurchase(instance, purchaseProvider.get());
    injectSubscription(instance, subscriptionProvider.get());
    injectProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.MyAccountFragment.viewModelFactory")
  public static void injectViewModelFactory(MyAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The setter's name is built from the field name mAppStateManager with its first letter
   * capitalised, which is why it reads injectMAppStateManager.
   */
  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.MyAccountFragment.mAppStateManager")
  public static void injectMAppStateManager(MyAccountFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.MyAccountFragment.purchase")
  public static void injectPurchase(MyAccountFragment instance, Purchase purchase) {
    instance.purchase = purchase;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.MyAccountFragment.subscription")
  public static void injectSubscription(MyAccountFragment instance, Subscription subscription) {
    instance.subscription = subscription;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.myaccount.MyAccountFragment.productSettings")
  public static void injectProductSettings(MyAccountFragment instance,
      ProductSettings productSettings) {
    instance.productSettings = productSettings;
  }
}
