/*
 * Gives an IdentityBreachFragment its view-model factory through the Dagger library. create or the
 * constructor keeps a provider, and each injectMembers call asks that provider for a factory and
 * passes it to the static setter.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityBreachFragment_MembersInjector implements MembersInjector<IdentityBreachFragment> {
  /**
   * Queried only inside injectMembers, never at construction, so each injection gets whatever the
   * provider returns at that moment.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IdentityBreachFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IdentityBreachFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IdentityBreachFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IdentityBreachFragment instance) {
    // get runs before the field is written, so a null instance fails with NullPointerException
    // only after the provider has already been called.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityBreachFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityBreachFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
