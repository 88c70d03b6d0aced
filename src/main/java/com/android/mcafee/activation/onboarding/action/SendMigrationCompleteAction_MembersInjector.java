/*
 * Supplies a SendMigrationCompleteAction with an AppStateManager. injectMembers fetches one from
 * the provider held since construction and writes it into the action's appStateManager field
 * through the static injectAppStateManager.
 */
package com.android.mcafee.activation.onboarding.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SendMigrationCompleteAction_MembersInjector implements MembersInjector<SendMigrationCompleteAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public SendMigrationCompleteAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<SendMigrationCompleteAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new SendMigrationCompleteAction_MembersInjector(appStateManagerProvider);
  }

  /**
   * Reads the provider on every call, so whether repeated injections share one AppStateManager
   * depends on how that binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(SendMigrationCompleteAction instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.onboarding.action.SendMigrationCompleteAction.appStateManager")
  public static void injectAppStateManager(SendMigrationCompleteAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
