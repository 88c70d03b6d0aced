/*
 * Fills two fields of an AddOpenWifiCardAction, mAppLocalStateManager and appStateManager, each
 * from its own Provider. injectMembers gets both values and passes them to public static setters,
 * which can also be called separately to set one field.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddOpenWifiCardAction_MembersInjector implements MembersInjector<AddOpenWifiCardAction> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * The providers are held but not called until injection, so building the injector does not touch
   * either dependency.
   */
  public AddOpenWifiCardAction_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<AddOpenWifiCardAction> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AddOpenWifiCardAction_MembersInjector(appLocalStateManagerProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(AddOpenWifiCardAction instance) {
    // The local state manager is fetched and set before the app state manager; if the second
    // provider throws, the first field is already set.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.AddOpenWifiCardAction.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(AddOpenWifiCardAction instance,
      AppLocalStateManager mAppLocalStateManager) {
    // Assigns without checks, so a null from the provider is stored as is.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.AddOpenWifiCardAction.appStateManager")
  public static void injectAppStateManager(AddOpenWifiCardAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
