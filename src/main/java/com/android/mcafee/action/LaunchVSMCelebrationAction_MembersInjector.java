/*
 * Sets the app state manager field on an existing LaunchVSMCelebrationAction object, resolving it
 * from a provider each time injectMembers runs.
 */
package com.android.mcafee.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LaunchVSMCelebrationAction_MembersInjector implements MembersInjector<LaunchVSMCelebrationAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public LaunchVSMCelebrationAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LaunchVSMCelebrationAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new LaunchVSMCelebrationAction_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(LaunchVSMCelebrationAction instance) {
    // The value comes from a single provider call per injection.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.LaunchVSMCelebrationAction.mAppStateManager")
  public static void injectMAppStateManager(LaunchVSMCelebrationAction instance,
      AppStateManager mAppStateManager) {
    // The field must be visible to this package for the direct assignment to compile, and the
    // value is not checked for null.
    instance.mAppStateManager = mAppStateManager;
  }
}
