/*
 * Sets the three field-injected dependencies of an existing CatalogViewModel. injectMembers pulls
 * one value from each stored provider and hands it to a static setter, which writes the field
 * directly. CatalogViewModel_Factory calls the same static setters right after construction, so
 * both paths fill the same fields in the same order.
 */
package com.zenrivio.vzwmms.viewmodel;

import com.android.mcafee.subscription.Subscription;
import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CatalogViewModel_MembersInjector implements MembersInjector<CatalogViewModel> {
  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  private final Provider<Subscription> subscriptionProvider;

  private final Provider<IspcapiManager> ispcapiManagerProvider;

  public CatalogViewModel_MembersInjector(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<IspcapiManager> ispcapiManagerProvider) {
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
    this.subscriptionProvider = subscriptionProvider;
    this.ispcapiManagerProvider = ispcapiManagerProvider;
  }

  public static MembersInjector<CatalogViewModel> create(
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider,
      Provider<Subscription> subscriptionProvider,
      Provider<IspcapiManager> ispcapiManagerProvider) {
    return new CatalogViewModel_MembersInjector(partnerAppStateManagerProvider, subscriptionProvider, ispcapiManagerProvider);
  }

  /**
   * Leaves the constructor arguments alone and only overwrites mAppStateManager, subscription and
   * ispcapiManager. Calling it twice replaces them with whatever the providers return the second
   * time.
   */
  @Override
  public void injectMembers(CatalogViewModel instance) {
    injectMAppStateManager(instance, partnerAppStateManagerProvider.get());
    injectSubscription(instance, subscriptionProvider.get());
    injectIspcapiManager(instance, ispcapiManagerProvider.get());
  }

  /**
   * The annotation names the exact field written below. Because the setter assigns the field
   * directly, it must stay visible to this package; making it private stops this class compiling.
   */
  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.CatalogViewModel.mAppStateManager")
  public static void injectMAppStateManager(CatalogViewModel instance,
      PartnerAppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.CatalogViewModel.subscription")
  public static void injectSubscription(CatalogViewModel instance, Subscription subscription) {
    // Plain assignment with no null check, so a null argument simply leaves the field null.
    instance.subscription = subscription;
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.viewmodel.CatalogViewModel.ispcapiManager")
  public static void injectIspcapiManager(CatalogViewModel instance,
      IspcapiManager ispcapiManager) {
    instance.ispcapiManager = ispcapiManager;
  }
}
