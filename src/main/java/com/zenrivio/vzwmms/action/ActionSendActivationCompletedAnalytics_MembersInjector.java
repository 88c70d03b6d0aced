/*
 * Implements Dagger's MembersInjector for ActionSendActivationCompletedAnalytics. create or the
 * constructor stores two Providers, and injectMembers pulls one value from each and assigns it to
 * the matching field of the target.
 */
package com.zenrivio.vzwmms.action;

import com.zenrivio.verizon.foundation.storage.PartnerAppStateManager;
import com.zenrivio.vzwmms.providers.VZExternalDataProvider;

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
public final class ActionSendActivationCompletedAnalytics_MembersInjector implements MembersInjector<ActionSendActivationCompletedAnalytics> {
  // Despite its name this holds a Provider of VZExternalDataProvider; get() is called on it only
  // inside injectMembers.
  private final Provider<VZExternalDataProvider> vzExternalDataProvider;

  private final Provider<PartnerAppStateManager> partnerAppStateManagerProvider;

  public ActionSendActivationCompletedAnalytics_MembersInjector(
      Provider<VZExternalDataProvider> vzExternalDataProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    this.vzExternalDataProvider = vzExternalDataProvider;
    this.partnerAppStateManagerProvider = partnerAppStateManagerProvider;
  }

  public static MembersInjector<ActionSendActivationCompletedAnalytics> create(
      Provider<VZExternalDataProvider> vzExternalDataProvider,
      Provider<PartnerAppStateManager> partnerAppStateManagerProvider) {
    return new ActionSendActivationCompletedAnalytics_MembersInjector(vzExternalDataProvider, partnerAppStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionSendActivationCompletedAnalytics instance) {
    // The external data provider is fetched and assigned before the partner state manager; if the
    // first get() throws, the second field is left unassigned.
    injectVzExternalDataProvider(instance, vzExternalDataProvider.get());
    injectPartnerAppStateManager(instance, partnerAppStateManagerProvider.get());
  }

  // Assigns the field directly, so it must be reachable from this package; the method is static so
  // a value can be set without building an injector.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ActionSendActivationCompletedAnalytics.vzExternalDataProvider")
  public static void injectVzExternalDataProvider(
      ActionSendActivationCompletedAnalytics instance,
      VZExternalDataProvider vzExternalDataProvider) {
    instance.vzExternalDataProvider = vzExternalDataProvider;
  }

  // Same direct assignment for partnerAppStateManager; a null argument is stored as is, since no
  // check is made.
  @InjectedFieldSignature("com.zenrivio.vzwmms.action.ActionSendActivationCompletedAnalytics.partnerAppStateManager")
  public static void injectPartnerAppStateManager(
      ActionSendActivationCompletedAnalytics instance,
      PartnerAppStateManager partnerAppStateManager) {
    instance.partnerAppStateManager = partnerAppStateManager;
  }
}
