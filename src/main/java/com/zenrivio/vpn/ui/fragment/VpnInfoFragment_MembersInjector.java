/*
 * Sets the ViewModelProvider.Factory on a VpnInfoFragment. The provider is stored at construction,
 * and injectMembers takes one value from it per call and writes it straight into the fragment's
 * viewModelFactory field. The static injectViewModelFactory performs that write without a
 * provider.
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
public final class VpnInfoFragment_MembersInjector implements MembersInjector<VpnInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VpnInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VpnInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VpnInfoFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VpnInfoFragment instance) {
    // The field is assigned directly, so it must be non-private and stays unset until this runs.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.fragment.VpnInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(VpnInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
