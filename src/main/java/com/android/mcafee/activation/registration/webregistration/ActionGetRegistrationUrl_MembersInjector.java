/*
 * Fills the registrationManager field of an ActionGetRegistrationUrl after the object has been
 * constructed. injectMembers takes one RegistrationManager from the provider and passes it to the
 * static injectRegistrationManager, which can also be called directly with a value already at
 * hand.
 */
package com.android.mcafee.activation.registration.webregistration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetRegistrationUrl_MembersInjector implements MembersInjector<ActionGetRegistrationUrl> {
  private final Provider<RegistrationManager> registrationManagerProvider;

  public ActionGetRegistrationUrl_MembersInjector(
      Provider<RegistrationManager> registrationManagerProvider) {
    this.registrationManagerProvider = registrationManagerProvider;
  }

  public static MembersInjector<ActionGetRegistrationUrl> create(
      Provider<RegistrationManager> registrationManagerProvider) {
    return new ActionGetRegistrationUrl_MembersInjector(registrationManagerProvider);
  }

  @Override
  public void injectMembers(ActionGetRegistrationUrl instance) {
    // The provider is asked at injection time rather than when this injector is built, so each
    // injected instance gets whatever the provider yields then.
    injectRegistrationManager(instance, registrationManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.registration.webregistration.ActionGetRegistrationUrl.registrationManager")
  public static void injectRegistrationManager(ActionGetRegistrationUrl instance,
      RegistrationManager registrationManager) {
    // Plain field write with no null check; the field must be reachable from this class.
    instance.registrationManager = registrationManager;
  }
}
