/*
 * Fills VZWCreateSubscriptionAction's mSubscriptionManager with an IspcapiManager, following the
 * same provider-then-setter path as VZGetAuth0TokenAction_MembersInjector.
 */
package com.zenrivio.vzwmms.action;

import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZWCreateSubscriptionAction_MembersInjector implements MembersInjector<VZWCreateSubscriptionAction> {
  /**
   * Only stored here; nothing calls get until injectMembers runs, so the IspcapiManager is
   * resolved per injection, not per injector.
   */
  private final Provider<IspcapiManager> ispcapiManagerProvider;

  public VZWCreateSubscriptionAction_MembersInjector(
      Provider<IspcapiManager> ispcapiManagerProvider) {
    this.ispcapiManagerProvider = ispcapiManagerProvider;
  }

  public static MembersInjector<VZWCreateSubscriptionAction> create(
      Provider<IspcapiManager> ispcapiManagerProvider) {
    return new VZWCreateSubscriptionAction_MembersInjector(ispcapiManagerProvider);
  }

  @Override
  public void injectMembers(VZWCreateSubscriptionAction instance) {
    injectMSubscriptionManager(instance, ispcapiManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZWCreateSubscriptionAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(VZWCreateSubscriptionAction instance,
      IspcapiManager mSubscriptionManager) {
    // The setter makes no checks, so whatever the provider returns, null included, becomes the
    // field's value.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
