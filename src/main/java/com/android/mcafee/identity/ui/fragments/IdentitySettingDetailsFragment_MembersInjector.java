/*
 * Supplies an IdentitySettingDetailsFragment with its view-model factory for the Dagger library.
 * The stored provider is read on every injectMembers call, and its result goes to a static setter
 * that other code can call directly.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentitySettingDetailsFragment_MembersInjector implements MembersInjector<IdentitySettingDetailsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentitySettingDetailsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentitySettingDetailsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentitySettingDetailsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentitySettingDetailsFragment instance) {
    // Every call fetches a new value from the provider, so repeated injection leaves the last
    // value returned in the field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the factory to the fragment with no checks, replacing any earlier value.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentitySettingDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentitySettingDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
