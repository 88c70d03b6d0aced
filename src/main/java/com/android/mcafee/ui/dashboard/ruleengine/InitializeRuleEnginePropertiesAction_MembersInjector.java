/*
 * Fills the mAppStateManager field of an InitializeRuleEnginePropertiesAction that already exists,
 * using a value from an AppStateManager Provider. injectMembers() does the lookup and the
 * assignment. The static injectMAppStateManager() writes the field directly, so callers can supply
 * a value without a Provider.
 */
package com.android.mcafee.ui.dashboard.ruleengine;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class InitializeRuleEnginePropertiesAction_MembersInjector implements MembersInjector<InitializeRuleEnginePropertiesAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public InitializeRuleEnginePropertiesAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<InitializeRuleEnginePropertiesAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new InitializeRuleEnginePropertiesAction_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(InitializeRuleEnginePropertiesAction instance) {
    // Pulls a value from the Provider on every injection. Injecting the same instance twice
    // replaces the earlier value.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ruleengine.InitializeRuleEnginePropertiesAction.mAppStateManager")
  public static void injectMAppStateManager(InitializeRuleEnginePropertiesAction instance,
      AppStateManager mAppStateManager) {
    // Writes the field directly, so the field must be reachable from this package. A null argument
    // is stored as is.
    instance.mAppStateManager = mAppStateManager;
  }
}
