/*
 * Fills VZGetAuth0TokenAction's mSubscriptionManager with an IspcapiManager: the stored provider
 * is asked for a value on each injectMembers call, and the static setter writes that value into
 * the field.
 */
package com.zenrivio.vzwmms.action;

import com.zenrivio.vzwmms.registration.IspcapiManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VZGetAuth0TokenAction_MembersInjector implements MembersInjector<VZGetAuth0TokenAction> {
  /**
   * Held unresolved, so building the injector needs no IspcapiManager yet; one is requested only
   * when injectMembers runs.
   */
  private final Provider<IspcapiManager> ispcapiManagerProvider;

  public VZGetAuth0TokenAction_MembersInjector(Provider<IspcapiManager> ispcapiManagerProvider) {
    this.ispcapiManagerProvider = ispcapiManagerProvider;
  }

  public static MembersInjector<VZGetAuth0TokenAction> create(
      Provider<IspcapiManager> ispcapiManagerProvider) {
    return new VZGetAuth0TokenAction_MembersInjector(ispcapiManagerProvider);
  }

  @Override
  public void injectMembers(VZGetAuth0TokenAction instance) {
    injectMSubscriptionManager(instance, ispcapiManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vzwmms.action.VZGetAuth0TokenAction.mSubscriptionManager")
  public static void injectMSubscriptionManager(VZGetAuth0TokenAction instance,
      IspcapiManager mSubscriptionManager) {
    // A plain field write, so the field must stay visible to this package; a null argument is
    // stored unchanged.
    instance.mSubscriptionManager = mSubscriptionManager;
  }
}
