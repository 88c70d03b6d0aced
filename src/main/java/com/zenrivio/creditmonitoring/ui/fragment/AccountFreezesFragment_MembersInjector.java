/*
 * Sets the viewModelFactory field of an AccountFreezesFragment for Dagger. A Provider is stored
 * once, through create or the constructor, and each injectMembers call resolves it and hands the
 * result to the static setter, which writes the field.
 */
package com.zenrivio.creditmonitoring.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountFreezesFragment_MembersInjector implements MembersInjector<AccountFreezesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AccountFreezesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AccountFreezesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AccountFreezesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AccountFreezesFragment instance) {
    // The provider is asked again on every call, never cached here, so the fragment gets whatever
    // the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.creditmonitoring.ui.fragment.AccountFreezesFragment.viewModelFactory")
  public static void injectViewModelFactory(AccountFreezesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain assignment with no null check: a null factory is stored as is, and a null instance
    // throws NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
