/*
 * Supplies ActionAFRegistrationSuccess with its AppStateManager under Dagger's member injection.
 * The provider held from construction is queried once per injectMembers call, and the result goes
 * through injectMAppStateManager, a static setter that needs no injector instance.
 */
package com.android.mcafee.action.appsflyer;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionAFRegistrationSuccess_MembersInjector implements MembersInjector<ActionAFRegistrationSuccess> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionAFRegistrationSuccess_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionAFRegistrationSuccess> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionAFRegistrationSuccess_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionAFRegistrationSuccess instance) {
    // A fresh get on every call means the instance receives whatever the provider yields at
    // injection time, not a value cached by this injector.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.appsflyer.ActionAFRegistrationSuccess.mAppStateManager")
  public static void injectMAppStateManager(ActionAFRegistrationSuccess instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
