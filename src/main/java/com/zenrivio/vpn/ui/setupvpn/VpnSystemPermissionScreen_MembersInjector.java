/*
 * Sets the viewModelFactory field of a VpnSystemPermissionScreen from a single
 * ViewModelProvider.Factory provider. It does this either through injectMembers or when a caller
 * passes an already obtained value to the static setter.
 */
package com.zenrivio.vpn.ui.setupvpn;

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
public final class VpnSystemPermissionScreen_MembersInjector implements MembersInjector<VpnSystemPermissionScreen> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VpnSystemPermissionScreen_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VpnSystemPermissionScreen> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VpnSystemPermissionScreen_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VpnSystemPermissionScreen instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation records the fully qualified name of the field this setter writes.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.setupvpn.VpnSystemPermissionScreen.viewModelFactory")
  public static void injectViewModelFactory(VpnSystemPermissionScreen instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
