/*
 * Supplies only the view-model factory to a VpnSetupErrorFragment. injectMembers fetches it from
 * the provider and passes it to the static setter.
 */
package com.zenrivio.vpn.ui.setupvpn;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnSetupErrorFragment_MembersInjector implements MembersInjector<VpnSetupErrorFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VpnSetupErrorFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VpnSetupErrorFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VpnSetupErrorFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VpnSetupErrorFragment instance) {
    // The provider is read on each call, so every fragment gets whatever it returns at that
    // moment. If the provider throws, the field is left unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A null fragment causes a NullPointerException here. A null factory is stored unchecked.
   */
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSetupErrorFragment.viewModelFactory")
  public static void injectViewModelFactory(VpnSetupErrorFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
