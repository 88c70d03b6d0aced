/*
 * Sets the one appStateManager field on an existing UnsafeWifiDetectedAction, taking the value
 * from a provider captured by the constructor or create and read once per injectMembers call.
 */
package com.zenrivio.safewifi.ui.action.unsafe;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UnsafeWifiDetectedAction_MembersInjector implements MembersInjector<UnsafeWifiDetectedAction> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public UnsafeWifiDetectedAction_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<UnsafeWifiDetectedAction> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new UnsafeWifiDetectedAction_MembersInjector(appStateManagerProvider);
  }

  /**
   * Calling this again swaps in a new provider result; a null instance throws NullPointerException
   * after get() has run.
   */
  @Override
  public void injectMembers(UnsafeWifiDetectedAction instance) {
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Can be called on its own to set the field from a value already held, with no provider
   * involved.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.action.unsafe.UnsafeWifiDetectedAction.appStateManager")
  public static void injectAppStateManager(UnsafeWifiDetectedAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
