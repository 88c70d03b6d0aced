/*
 * Supplies the mAppLocalStateManager field of a RemoveOpenWifiCardAction from an
 * AppLocalStateManager Provider when injectMembers is called.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoveOpenWifiCardAction_MembersInjector implements MembersInjector<RemoveOpenWifiCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  /**
   * Holds the provider without calling it.
   */
  public RemoveOpenWifiCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<RemoveOpenWifiCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new RemoveOpenWifiCardAction_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(RemoveOpenWifiCardAction instance) {
    // Calls get() on each injection; the injector caches nothing, so the provider's binding
    // decides whether the same manager is shared across actions.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.RemoveOpenWifiCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(RemoveOpenWifiCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Direct field write, so the field must be reachable from this package; a null value is stored
    // unchanged.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
