/*
 * Fills the mAppStateManager field of an ActionAFEulaAccepted for Dagger. The constructor or
 * create stores the provider. Each injectMembers call asks the provider for one AppStateManager
 * and passes it to the static setter, which generated component code can also call directly.
 */
package com.android.mcafee.action.appsflyer;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionAFEulaAccepted_MembersInjector implements MembersInjector<ActionAFEulaAccepted> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionAFEulaAccepted_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionAFEulaAccepted> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionAFEulaAccepted_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionAFEulaAccepted instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.appsflyer.ActionAFEulaAccepted.mAppStateManager")
  public static void injectMAppStateManager(ActionAFEulaAccepted instance,
      AppStateManager mAppStateManager) {
    // A plain field assignment, so the field must be reachable from this package. A null argument
    // is stored as is.
    instance.mAppStateManager = mAppStateManager;
  }
}
