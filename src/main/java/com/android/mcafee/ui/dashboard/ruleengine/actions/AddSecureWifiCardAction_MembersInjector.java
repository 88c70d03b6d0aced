/*
 * Injects two fields into an existing AddSecureWifiCardAction: mAppLocalStateManager from one
 * Provider and appStateManager from another. injectMembers() resolves both Providers and assigns
 * through the two static inject methods, local state first and app state second. Either static
 * method can also be called alone to set one field without touching the other. The instance is
 * changed in place and nothing is returned.
 */
package com.android.mcafee.ui.dashboard.ruleengine.actions;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddSecureWifiCardAction_MembersInjector implements MembersInjector<AddSecureWifiCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public AddSecureWifiCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<AddSecureWifiCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AddSecureWifiCardAction_MembersInjector(appLocalStateManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(AddSecureWifiCardAction instance) {
    // If this Provider.get() throws, appStateManager is left unset because the second assignment
    // never runs.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    // Resolved only after the local state manager is already assigned.
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ruleengine.actions.AddSecureWifiCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(AddSecureWifiCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // A plain field write with no check, so a null value is stored and any earlier value is
    // overwritten.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.ruleengine.actions.AddSecureWifiCardAction.appStateManager")
  public static void injectAppStateManager(AddSecureWifiCardAction instance,
      AppStateManager appStateManager) {
    // Sets the field without reading mAppLocalStateManager, so the two setters do not depend on
    // each other.
    instance.appStateManager = appStateManager;
  }
}
