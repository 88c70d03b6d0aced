/*
 * Sets the view-model factory on an IdentitySettingsFragment through the Dagger library.
 * injectMembers asks the single provider for a factory each time and writes it with the static
 * setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentitySettingsFragment_MembersInjector implements MembersInjector<IdentitySettingsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the provider; a null one fails later, when injectMembers calls get.
   */
  public IdentitySettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentitySettingsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentitySettingsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentitySettingsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write, so the field must be visible from this package; null is stored unchanged.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentitySettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentitySettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
