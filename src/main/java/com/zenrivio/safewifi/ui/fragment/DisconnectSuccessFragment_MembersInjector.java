/*
 * Supplies the mAppStateManager field of a DisconnectSuccessFragment. The provider is kept from
 * construction, and each injectMembers call gets a value through get() and assigns it with the
 * static setter. The setter can also be called on its own with any AppStateManager, including
 * null.
 */
package com.zenrivio.safewifi.ui.fragment;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class DisconnectSuccessFragment_MembersInjector implements MembersInjector<DisconnectSuccessFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public DisconnectSuccessFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<DisconnectSuccessFragment> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new DisconnectSuccessFragment_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(DisconnectSuccessFragment instance) {
    // Calls get() again for each injected fragment; whether instances are shared depends on the
    // provider's scope.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.DisconnectSuccessFragment.mAppStateManager")
  public static void injectMAppStateManager(DisconnectSuccessFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }
}
