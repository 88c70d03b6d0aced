/*
 * Fills the two manager fields of an existing ActionUnregisterVPN object. One Provider per field
 * is stored at construction. injectMembers asks each Provider for a value at call time, and static
 * helpers do the field writes, so they can also run without an injector.
 */
package com.zenrivio.vpn.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionUnregisterVPN_MembersInjector implements MembersInjector<ActionUnregisterVPN> {
  /**
   * Holding the Provider rather than a value means each injectMembers call gets its own get()
   * result. A null Provider is accepted here and only shows up, as NullPointerException, when
   * injectMembers runs.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public ActionUnregisterVPN_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<ActionUnregisterVPN> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new ActionUnregisterVPN_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionUnregisterVPN instance) {
    // The writes happen in this order, so if the second get() throws, appStateManager is already
    // set and appLocalStateManager is not.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionUnregisterVPN.appStateManager")
  public static void injectAppStateManager(ActionUnregisterVPN instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.action.ActionUnregisterVPN.appLocalStateManager")
  public static void injectAppLocalStateManager(ActionUnregisterVPN instance,
      AppLocalStateManager appLocalStateManager) {
    instance.appLocalStateManager = appLocalStateManager;
  }
}
