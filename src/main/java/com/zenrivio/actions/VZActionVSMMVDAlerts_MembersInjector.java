/*
 * Fills the mAppStateManager field of a VZActionVSMMVDAlerts instance for Dagger: create wraps an
 * AppStateManager provider in an injector, and injectMembers asks that provider for a value and
 * hands it to the static setter.
 */
package com.zenrivio.actions;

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
public final class VZActionVSMMVDAlerts_MembersInjector implements MembersInjector<VZActionVSMMVDAlerts> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public VZActionVSMMVDAlerts_MembersInjector(Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<VZActionVSMMVDAlerts> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new VZActionVSMMVDAlerts_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(VZActionVSMMVDAlerts instance) {
    // The provider is asked again on each injectMembers call, so whether instances share one
    // AppStateManager depends on how that provider is scoped.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.actions.VZActionVSMMVDAlerts.mAppStateManager")
  public static void injectMAppStateManager(VZActionVSMMVDAlerts instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
