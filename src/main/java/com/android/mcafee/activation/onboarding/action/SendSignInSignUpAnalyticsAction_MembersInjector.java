/*
 * Supplies a SendSignInSignUpAnalyticsAction with an AppStateManager using a single-field pattern.
 * The provider is stored at construction and read only when injectMembers runs, which then writes
 * the result into the action's appStateManager field.
 */
package com.android.mcafee.activation.onboarding.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SendSignInSignUpAnalyticsAction_MembersInjector implements MembersInjector<SendSignInSignUpAnalyticsAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public SendSignInSignUpAnalyticsAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<SendSignInSignUpAnalyticsAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new SendSignInSignUpAnalyticsAction_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(SendSignInSignUpAnalyticsAction instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Public and static so other wiring code can set the field on an existing action directly.
   * Nothing here checks for null or for an earlier value; any earlier value is simply replaced.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.action.SendSignInSignUpAnalyticsAction.appStateManager")
  public static void injectAppStateManager(SendSignInSignUpAnalyticsAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
