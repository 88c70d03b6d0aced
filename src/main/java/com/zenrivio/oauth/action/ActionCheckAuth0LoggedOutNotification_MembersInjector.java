/*
 * Sets two fields, legderManager and appStateManager, on an ActionCheckAuth0LoggedOutNotification
 * that already exists. create pairs a ledger-manager provider with an app-state provider.
 * injectMembers asks each for one value and passes it to the matching static setter. The setters
 * only assign, so they can also be used on their own.
 */
package com.zenrivio.oauth.action;

import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionCheckAuth0LoggedOutNotification_MembersInjector
    implements MembersInjector<ActionCheckAuth0LoggedOutNotification> {
  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionCheckAuth0LoggedOutNotification_MembersInjector(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionCheckAuth0LoggedOutNotification> create(
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionCheckAuth0LoggedOutNotification_MembersInjector(ledgerManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionCheckAuth0LoggedOutNotification instance) {
    // The ledger manager is fetched and set before the app-state provider is asked. If that later
    // get() throws, legderManager stays set while appStateManager keeps its earlier value.
    injectLegderManager(instance, ledgerManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.ActionCheckAuth0LoggedOutNotification.legderManager")
  public static void injectLegderManager(ActionCheckAuth0LoggedOutNotification instance,
      LedgerManager legderManager) {
    // Assigning directly requires legderManager to be accessible from this class in the same
    // package.
    instance.legderManager = legderManager;
  }

  @InjectedFieldSignature("com.zenrivio.oauth.action.ActionCheckAuth0LoggedOutNotification.appStateManager")
  public static void injectAppStateManager(ActionCheckAuth0LoggedOutNotification instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
