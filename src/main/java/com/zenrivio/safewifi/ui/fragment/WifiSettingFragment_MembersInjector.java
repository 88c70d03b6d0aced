/*
 * Gives a WifiSettingFragment its view-model factory, taken from a single provider. The provider
 * is stored at construction, and get() is called once per injectMembers call. The result is
 * written straight into the fragment's viewModelFactory field.
 */
package com.zenrivio.safewifi.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiSettingFragment_MembersInjector implements MembersInjector<WifiSettingFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WifiSettingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WifiSettingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WifiSettingFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * A null instance throws NullPointerException inside the setter, after the provider has already
   * been queried.
   */
  @Override
  public void injectMembers(WifiSettingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.safewifi.ui.fragment.WifiSettingFragment.viewModelFactory")
  public static void injectViewModelFactory(WifiSettingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
