/*
 * Fills the authStrategyManager field of an already constructed GetAuthStrategyAction rather than
 * creating the action. injectMembers asks the provider for a manager each time and hands it to the
 * static injectAuthStrategyManager, which writes the field directly.
 */
package com.android.mcafee.activation.authstrategy;

import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GetAuthStrategyAction_MembersInjector implements MembersInjector<GetAuthStrategyAction> {
  private final Provider<AuthStrategyManager> authStrategyManagerProvider;

  public GetAuthStrategyAction_MembersInjector(
      Provider<AuthStrategyManager> authStrategyManagerProvider) {
    this.authStrategyManagerProvider = authStrategyManagerProvider;
  }

  public static MembersInjector<GetAuthStrategyAction> create(
      Provider<AuthStrategyManager> authStrategyManagerProvider) {
    return new GetAuthStrategyAction_MembersInjector(authStrategyManagerProvider);
  }

  @Override
  public void injectMembers(GetAuthStrategyAction instance) {
    // The provider is asked once per injected instance, so injecting two actions calls get()
    // twice.
    injectAuthStrategyManager(instance, authStrategyManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.authstrategy.GetAuthStrategyAction.authStrategyManager")
  public static void injectAuthStrategyManager(GetAuthStrategyAction instance,
      AuthStrategyManager authStrategyManager) {
    // Plain assignment overwrites any value already in the field and, unlike the
    // provides-factories, applies no null check.
    instance.authStrategyManager = authStrategyManager;
  }
}
