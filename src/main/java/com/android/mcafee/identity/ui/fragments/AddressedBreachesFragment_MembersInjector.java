/*
 * Fills the viewModelFactory field of an AddressedBreachesFragment. The provider given to the
 * constructor or to create is read only when injectMembers runs. The value is then passed to the
 * static injectViewModelFactory, which writes it straight into the field, so that field must be
 * reachable from this package.
 */
package com.android.mcafee.identity.ui.fragments;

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
public final class AddressedBreachesFragment_MembersInjector implements MembersInjector<AddressedBreachesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddressedBreachesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddressedBreachesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddressedBreachesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddressedBreachesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.AddressedBreachesFragment.viewModelFactory")
  public static void injectViewModelFactory(AddressedBreachesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Neither argument is checked: a null fragment throws a NullPointerException, and a null
    // factory is stored.
    instance.viewModelFactory = viewModelFactory;
  }
}
