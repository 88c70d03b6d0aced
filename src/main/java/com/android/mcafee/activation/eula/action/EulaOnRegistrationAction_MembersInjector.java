/*
 * Sets the eulaContextService field of an EulaOnRegistrationAction from a provider. The factory
 * for that action calls the static injectEulaContextService right after construction, while
 * injectMembers does the same step for an action built elsewhere.
 */
package com.android.mcafee.activation.eula.action;

import com.android.mcafee.activation.eula.cloudservicecontext.EulaContextService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class EulaOnRegistrationAction_MembersInjector implements MembersInjector<EulaOnRegistrationAction> {
  private final Provider<EulaContextService> eulaContextServiceProvider;

  public EulaOnRegistrationAction_MembersInjector(
      Provider<EulaContextService> eulaContextServiceProvider) {
    this.eulaContextServiceProvider = eulaContextServiceProvider;
  }

  public static MembersInjector<EulaOnRegistrationAction> create(
      Provider<EulaContextService> eulaContextServiceProvider) {
    return new EulaOnRegistrationAction_MembersInjector(eulaContextServiceProvider);
  }

  @Override
  public void injectMembers(EulaOnRegistrationAction instance) {
    injectEulaContextService(instance, eulaContextServiceProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.EulaOnRegistrationAction.eulaContextService")
  public static void injectEulaContextService(EulaOnRegistrationAction instance,
      EulaContextService eulaContextService) {
    // Plain assignment with no null check, so a null from the provider is stored as is and any
    // earlier value is replaced.
    instance.eulaContextService = eulaContextService;
  }
}
