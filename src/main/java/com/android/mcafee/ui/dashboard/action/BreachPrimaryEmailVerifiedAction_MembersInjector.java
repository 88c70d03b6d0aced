/*
 * Injects an AppLocalStateManager into the mAppLocalStateManager field of a
 * BreachPrimaryEmailVerifiedAction, drawing the value from a Provider each time injectMembers
 * runs.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BreachPrimaryEmailVerifiedAction_MembersInjector implements MembersInjector<BreachPrimaryEmailVerifiedAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public BreachPrimaryEmailVerifiedAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  /**
   * Static factory that matches the constructor and returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<BreachPrimaryEmailVerifiedAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new BreachPrimaryEmailVerifiedAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(BreachPrimaryEmailVerifiedAction instance) {
    // One provider call per injection; injecting the same instance again replaces the field with
    // whatever the provider returns at that time.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.BreachPrimaryEmailVerifiedAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(BreachPrimaryEmailVerifiedAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Direct write, so the field must not be private.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
