/*
 * Sets the viewModelFactory field of a DisconnectWifiInstructionsFragment from one
 * ViewModelProvider.Factory provider. injectMembers fetches the value and passes it to the static
 * setter, which callers may also use with a factory they already hold. The setter assigns the
 * field directly, so that field must be visible within this package.
 */
package com.zenrivio.vpn.ui.unsafewifi;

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
public final class DisconnectWifiInstructionsFragment_MembersInjector implements MembersInjector<DisconnectWifiInstructionsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DisconnectWifiInstructionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DisconnectWifiInstructionsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DisconnectWifiInstructionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisconnectWifiInstructionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.unsafewifi.DisconnectWifiInstructionsFragment.viewModelFactory")
  public static void injectViewModelFactory(DisconnectWifiInstructionsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
