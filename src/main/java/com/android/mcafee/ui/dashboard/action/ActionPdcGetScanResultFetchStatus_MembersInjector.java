/*
 * Supplies the mAppStateManager field of an ActionPdcGetScanResultFetchStatus from an
 * AppStateManager Provider whenever injectMembers is called.
 */
package com.android.mcafee.ui.dashboard.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionPdcGetScanResultFetchStatus_MembersInjector implements MembersInjector<ActionPdcGetScanResultFetchStatus> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionPdcGetScanResultFetchStatus_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionPdcGetScanResultFetchStatus> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionPdcGetScanResultFetchStatus_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionPdcGetScanResultFetchStatus instance) {
    // The provider is queried on every call, so injecting the same instance twice may replace the
    // field with a different object, depending on the binding's scope.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.action.ActionPdcGetScanResultFetchStatus.mAppStateManager")
  public static void injectMAppStateManager(ActionPdcGetScanResultFetchStatus instance,
      AppStateManager mAppStateManager) {
    // Direct field write; the field must be reachable from this package, and any earlier value is
    // overwritten.
    instance.mAppStateManager = mAppStateManager;
  }
}
