/*
 * Sets the mAppStateManager field of an existing ActionCheckDeviceRootedCompleted for Dagger.
 * injectMembers takes one AppStateManager from the stored provider and passes it to the static
 * injectMAppStateManager, which assigns the field directly.
 */
package com.android.mcafee.feature.actions;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionCheckDeviceRootedCompleted_MembersInjector implements MembersInjector<ActionCheckDeviceRootedCompleted> {
  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Keeps the provider rather than a value, so each injection receives whatever the provider
   * returns at that moment.
   */
  public ActionCheckDeviceRootedCompleted_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionCheckDeviceRootedCompleted> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionCheckDeviceRootedCompleted_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionCheckDeviceRootedCompleted instance) {
    // This only fills a field on an already built instance, so the action cannot use
    // mAppStateManager until injectMembers has run on it.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.feature.actions.ActionCheckDeviceRootedCompleted.mAppStateManager")
  public static void injectMAppStateManager(ActionCheckDeviceRootedCompleted instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
