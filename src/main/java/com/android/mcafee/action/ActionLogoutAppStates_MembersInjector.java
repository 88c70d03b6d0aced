/*
 * Sets the app state manager field on an ActionLogoutAppStates object after it has been built.
 * injectMembers resolves the provider and assigns the value through the static helper.
 */
package com.android.mcafee.action;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionLogoutAppStates_MembersInjector implements MembersInjector<ActionLogoutAppStates> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionLogoutAppStates_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionLogoutAppStates> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionLogoutAppStates_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionLogoutAppStates instance) {
    // The provider is resolved on every call, so repeated injection can replace the field with
    // another instance if the binding is unscoped.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionLogoutAppStates.mAppStateManager")
  public static void injectMAppStateManager(ActionLogoutAppStates instance,
      AppStateManager mAppStateManager) {
    // Direct assignment needs the field to be accessible within this package, and it is not
    // null-checked.
    instance.mAppStateManager = mAppStateManager;
  }
}
