/*
 * Sets the AppStateManager dependency on a RemoveTrustedWifiBottomSheet through Dagger member
 * injection. The constructor or create stores one provider. injectMembers asks that provider for a
 * value and hands it to injectMStateManager, which writes the instance's mStateManager field
 * directly, so that field must stay reachable from this package.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoveTrustedWifiBottomSheet_MembersInjector implements MembersInjector<RemoveTrustedWifiBottomSheet> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public RemoveTrustedWifiBottomSheet_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<RemoveTrustedWifiBottomSheet> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new RemoveTrustedWifiBottomSheet_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(RemoveTrustedWifiBottomSheet instance) {
    // Provider.get runs on every injection, so each call takes whatever instance the binding
    // yields at that moment; a null result is stored as is.
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.RemoveTrustedWifiBottomSheet.mStateManager")
  public static void injectMStateManager(RemoveTrustedWifiBottomSheet instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
