/*
 * Fills two fields of an ActionSaveWifiState that already exists: mAppStateManager and
 * mAppLocalStateManager. injectMembers takes one value from each provider per call and passes it
 * to the matching static method. Those static methods can also be called directly with ready
 * values, skipping the providers.
 */
package com.zenrivio.safewifi.ui.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionSaveWifiState_MembersInjector implements MembersInjector<ActionSaveWifiState> {
  /**
   * Feeds mAppStateManager; get() is not called until injectMembers runs.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Feeds mAppLocalStateManager.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public ActionSaveWifiState_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<ActionSaveWifiState> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new ActionSaveWifiState_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionSaveWifiState instance) {
    // mAppStateManager is set before mAppLocalStateManager, though neither assignment reads the
    // other.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  /**
   * The annotation string must name the field in ActionSaveWifiState exactly, "m" prefix included.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSaveWifiState.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ActionSaveWifiState instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionSaveWifiState.mAppStateManager")
  public static void injectMAppStateManager(ActionSaveWifiState instance,
      AppStateManager mAppStateManager) {
    // Overwrites any earlier value; a null instance throws NullPointerException here.
    instance.mAppStateManager = mAppStateManager;
  }
}
