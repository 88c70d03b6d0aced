/*
 * Fills in the viewModelFactory field of a CountrySelectionSheet that already exists. Each time
 * injectMembers runs, it pulls one ViewModelProvider.Factory from the held Provider. The static
 * create and injectViewModelFactory let callers build the injector, or set the field with a value
 * they already hold.
 */
package com.zenrivio.vpn.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class CountrySelectionSheet_MembersInjector implements MembersInjector<CountrySelectionSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CountrySelectionSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CountrySelectionSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CountrySelectionSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CountrySelectionSheet instance) {
    // Provider.get runs before the field write, so a null instance fails only after the provider
    // has already been asked for a value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.vpn.ui.home.CountrySelectionSheet.viewModelFactory")
  public static void injectViewModelFactory(CountrySelectionSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
