/*
 * Sets the mAppLocalStateManager field of a BreachesCardAction from an AppLocalStateManager
 * Provider whenever injectMembers is called.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BreachesCardAction_MembersInjector implements MembersInjector<BreachesCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  /**
   * Stores the provider only; create builds the same injector.
   */
  public BreachesCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<BreachesCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new BreachesCardAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(BreachesCardAction instance) {
    // The provider is asked on every call rather than once at construction, so the injector itself
    // holds no dependency instances.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.BreachesCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(BreachesCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Plain assignment; a null from the provider is stored and any previous value is lost.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
