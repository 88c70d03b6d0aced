/*
 * Sets the mAppStateManager field of a MigrateFlowGuardChain from a javax.inject provider. The
 * injector is created once with create, and injectMembers then fetches an AppStateManager for each
 * chain and writes it through the static injectMAppStateManager.
 */
package com.android.mcafee.chains.onboarding.impl;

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
public final class MigrateFlowGuardChain_MembersInjector implements MembersInjector<MigrateFlowGuardChain> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public MigrateFlowGuardChain_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<MigrateFlowGuardChain> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new MigrateFlowGuardChain_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(MigrateFlowGuardChain instance) {
    // Each call asks the provider again; the provider's scope decides whether chains share one
    // AppStateManager.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.chains.onboarding.impl.MigrateFlowGuardChain.mAppStateManager")
  public static void injectMAppStateManager(MigrateFlowGuardChain instance,
      AppStateManager mAppStateManager) {
    // Direct assignment with no null check, which needs the field to be visible from this package.
    instance.mAppStateManager = mAppStateManager;
  }
}
