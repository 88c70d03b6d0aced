/*
 * Sets the ViewModelProvider.Factory on a VPNProtectionUnavailableBottomSheet. The provider is
 * kept from construction, and each injectMembers call takes one value from it and writes it to the
 * sheet's viewModelFactory field. The static setter does the same write for a caller that already
 * holds a factory.
 */
package com.zenrivio.vpn.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNProtectionUnavailableBottomSheet_MembersInjector implements MembersInjector<VPNProtectionUnavailableBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VPNProtectionUnavailableBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VPNProtectionUnavailableBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VPNProtectionUnavailableBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VPNProtectionUnavailableBottomSheet instance) {
    // The provider is queried on every call, so injecting the same sheet twice replaces the
    // factory with whatever the provider returns then.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VPNProtectionUnavailableBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(VPNProtectionUnavailableBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
