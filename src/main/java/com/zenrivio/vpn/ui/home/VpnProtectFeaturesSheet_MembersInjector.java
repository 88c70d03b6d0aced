/*
 * Fills the viewModelFactory field of a VpnProtectFeaturesSheet after the sheet exists, asking the
 * stored Provider for one ViewModelProvider.Factory on every injectMembers call. create just wraps
 * the constructor, and the static setter lets callers assign a factory they already hold.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class VpnProtectFeaturesSheet_MembersInjector implements MembersInjector<VpnProtectFeaturesSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VpnProtectFeaturesSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VpnProtectFeaturesSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VpnProtectFeaturesSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VpnProtectFeaturesSheet instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.VpnProtectFeaturesSheet.viewModelFactory")
  public static void injectViewModelFactory(VpnProtectFeaturesSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write with no check, so the sheet's field cannot be private and a null factory
    // is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
