/*
 * Fills two fields of a VpnSettingsBottomSheet, an AppLocalStateManager and a
 * ViewModelProvider.Factory, from providers passed in at construction. Each injectMembers call
 * draws one value from each provider and hands it to a static per-field setter, the state manager
 * first. The setters write the fields directly and can also be called alone.
 */
package com.zenrivio.vpn.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VpnSettingsBottomSheet_MembersInjector implements MembersInjector<VpnSettingsBottomSheet> {
  // The provider name differs from the target field: its value goes into the sheet's
  // mAppLocalStateManager.
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VpnSettingsBottomSheet_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VpnSettingsBottomSheet> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VpnSettingsBottomSheet_MembersInjector(appLocalStateManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VpnSettingsBottomSheet instance) {
    // The two setters are independent, so swapping their order changes nothing unless a provider's
    // get has side effects.
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(VpnSettingsBottomSheet instance,
      AppLocalStateManager mAppLocalStateManager) {
    // No null check; whatever the provider returned is stored.
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnSettingsBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(VpnSettingsBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
