/*
 * Fills the registrationManager field of an ActionValidateRegistrationResponse once the object
 * exists. injectMembers resolves a RegistrationManager from the provider on every call and hands
 * it to the static injectRegistrationManager, which can also be used alone to set the field.
 */
package com.android.mcafee.activation.registration.webregistration;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionValidateRegistrationResponse_MembersInjector implements MembersInjector<ActionValidateRegistrationResponse> {
  private final Provider<RegistrationManager> registrationManagerProvider;

  public ActionValidateRegistrationResponse_MembersInjector(
      Provider<RegistrationManager> registrationManagerProvider) {
    // Only the provider is kept here; no RegistrationManager is obtained until injectMembers runs.
    this.registrationManagerProvider = registrationManagerProvider;
  }

  public static MembersInjector<ActionValidateRegistrationResponse> create(
      Provider<RegistrationManager> registrationManagerProvider) {
    return new ActionValidateRegistrationResponse_MembersInjector(registrationManagerProvider);
  }

  @Override
  public void injectMembers(ActionValidateRegistrationResponse instance) {
    injectRegistrationManager(instance, registrationManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.registration.webregistration.ActionValidateRegistrationResponse.registrationManager")
  public static void injectRegistrationManager(ActionValidateRegistrationResponse instance,
      RegistrationManager registrationManager) {
    // Whatever value is passed is stored as is, null included, replacing any earlier value.
    instance.registrationManager = registrationManager;
  }
}
