/*
 * Fills two fields of an ActionLaunchDisconnectWifiSuccess that already exists: appStateManager
 * and mAppLocalStateManager. injectMembers asks each provider for one value per call and passes it
 * to the matching static method. Those static methods stand alone, so Dagger code can set either
 * field directly without going through the providers.
 */
package com.zenrivio.safewifi.ui.action;

import com.android.mcafee.ruleengine.AppLocalStateManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionLaunchDisconnectWifiSuccess_MembersInjector implements MembersInjector<ActionLaunchDisconnectWifiSuccess> {
  /**
   * Supplies the value for the appStateManager field.
   */
  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Supplies the value for the mAppLocalStateManager field, whose name keeps its "m" prefix in the
   * method and annotation below.
   */
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public ActionLaunchDisconnectWifiSuccess_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<ActionLaunchDisconnectWifiSuccess> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new ActionLaunchDisconnectWifiSuccess_MembersInjector(appStateManagerProvider, appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionLaunchDisconnectWifiSuccess instance) {
    // The two assignments do not depend on each other; each provider's get() is called once per
    // injectMembers call.
    injectAppStateManager(instance, appStateManagerProvider.get());
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionLaunchDisconnectWifiSuccess.appStateManager")
  public static void injectAppStateManager(ActionLaunchDisconnectWifiSuccess instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }

  /**
   * The annotation string must match the real field name in ActionLaunchDisconnectWifiSuccess, "m"
   * prefix included.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.ActionLaunchDisconnectWifiSuccess.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(ActionLaunchDisconnectWifiSuccess instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
