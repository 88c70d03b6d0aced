/*
 * Sets the mAppStateManager field of the ActionBaseChainResponse in com.android.mcafee.chain from
 * a javax.inject provider. A class with the same simple name in
 * com.android.mcafee.chains.actions.base has its own injector, and the package decides which class
 * this one writes.
 */
package com.android.mcafee.chain;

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
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionBaseChainResponse> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionBaseChainResponse_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionBaseChainResponse instance) {
    // get() runs on every call, so whether two instances share one AppStateManager depends on the
    // provider's scope.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chain.ActionBaseChainResponse.mAppStateManager")
  public static void injectMAppStateManager(ActionBaseChainResponse instance,
      AppStateManager mAppStateManager) {
    // Direct write with no null check; a null instance throws NullPointerException here.
    instance.mAppStateManager = mAppStateManager;
  }
}
