/*
 * Sets the AppStateManager field mStateManager on an UnsafeWifiConfirmationBottomSheet via Dagger
 * member injection. One provider is stored at construction. injectMembers gets a value from it and
 * passes it to injectMStateManager, which writes the field directly, so the sheet sees a value
 * there only after injection has run.
 */
package com.zenrivio.safewifi.ui.fragment.trustwifi;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UnsafeWifiConfirmationBottomSheet_MembersInjector implements MembersInjector<UnsafeWifiConfirmationBottomSheet> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public UnsafeWifiConfirmationBottomSheet_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<UnsafeWifiConfirmationBottomSheet> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new UnsafeWifiConfirmationBottomSheet_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(UnsafeWifiConfirmationBottomSheet instance) {
    injectMStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Public and static so generated component code can assign the field without an injector object;
   * a null argument is stored as given.
   */
  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.trustwifi.UnsafeWifiConfirmationBottomSheet.mStateManager")
  public static void injectMStateManager(UnsafeWifiConfirmationBottomSheet instance,
      AppStateManager mStateManager) {
    instance.mStateManager = mStateManager;
  }
}
