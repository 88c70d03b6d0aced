/*
 * Sets the viewModelFactory field of a FullSSNValidationFragment from a stored Provider. The
 * provider is kept from construction and read once in each injectMembers call. The result goes
 * through the static setter, which can also be used alone.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class FullSSNValidationFragment_MembersInjector implements MembersInjector<FullSSNValidationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FullSSNValidationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds a new injector on every call; no instance is cached.
   */
  public static MembersInjector<FullSSNValidationFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FullSSNValidationFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FullSSNValidationFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.FullSSNValidationFragment.viewModelFactory")
  public static void injectViewModelFactory(FullSSNValidationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Any earlier factory in the field is overwritten, and null is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
