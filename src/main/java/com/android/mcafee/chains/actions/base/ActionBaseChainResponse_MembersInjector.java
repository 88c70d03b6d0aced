/*
 * Sets the mAppStateManager field of the ActionBaseChainResponse in
 * com.android.mcafee.chains.actions.base from a javax.inject provider. Its logic matches the
 * injector for the same-named class in com.android.mcafee.chain, but each writes only to the class
 * in its own package.
 */
package com.android.mcafee.chains.actions.base;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionBaseChainResponse_MembersInjector implements MembersInjector<ActionBaseChainResponse> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionBaseChainResponse_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    // Keeps the provider without calling it, so no AppStateManager is obtained until injectMembers
    // runs.
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionBaseChainResponse> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionBaseChainResponse_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionBaseChainResponse instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chains.actions.base.ActionBaseChainResponse.mAppStateManager")
  public static void injectMAppStateManager(ActionBaseChainResponse instance,
      AppStateManager mAppStateManager) {
    // The value is stored unchecked, so a null from the provider ends up in the field.
    instance.mAppStateManager = mAppStateManager;
  }
}
