/*
 * Supplies the mAppStateManager field of an ActionPdcScanFailedFetchStatus, taking the value from
 * an AppStateManager Provider on each injectMembers call.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionPdcScanFailedFetchStatus_MembersInjector implements MembersInjector<ActionPdcScanFailedFetchStatus> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionPdcScanFailedFetchStatus_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionPdcScanFailedFetchStatus> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionPdcScanFailedFetchStatus_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionPdcScanFailedFetchStatus instance) {
    // A fresh get() per call means the result depends on the provider's binding: a scoped binding
    // returns one shared object, while an unscoped one may build a new one.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.ActionPdcScanFailedFetchStatus.mAppStateManager")
  public static void injectMAppStateManager(ActionPdcScanFailedFetchStatus instance,
      AppStateManager mAppStateManager) {
    // Overwrites any value already in the field.
    instance.mAppStateManager = mAppStateManager;
  }
}
