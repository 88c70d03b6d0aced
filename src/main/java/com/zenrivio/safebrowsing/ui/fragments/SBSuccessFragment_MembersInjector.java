/*
 * Sets the single viewModelFactory field of an SBSuccessFragment. injectMembers takes a value from
 * its one provider and passes it to the static injectViewModelFactory, which assigns the field
 * directly. The field therefore cannot be private.
 */
package com.zenrivio.safebrowsing.ui.fragments;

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
public final class SBSuccessFragment_MembersInjector implements MembersInjector<SBSuccessFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SBSuccessFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Wraps the constructor and exposes the result only as a MembersInjector for SBSuccessFragment.
  public static MembersInjector<SBSuccessFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SBSuccessFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SBSuccessFragment instance) {
    // The provider is asked on every call, so repeated injection may assign a different factory
    // instance, depending on the provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Can also be called on its own to set the field. A null argument is stored without any check.
  @InjectedFieldSignature("com.zenrivio.safebrowsing.ui.fragments.SBSuccessFragment.viewModelFactory")
  public static void injectViewModelFactory(SBSuccessFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
