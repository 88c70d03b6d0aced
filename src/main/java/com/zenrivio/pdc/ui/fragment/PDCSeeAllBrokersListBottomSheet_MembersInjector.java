/*
 * Supplies a PDCSeeAllBrokersListBottomSheet with its view-model factory, read from a Dagger
 * provider held since construction. injectMembers asks the provider for a value on each call and
 * writes it through the static setter. The target field here is named viewModelFactory, without
 * the m prefix some sibling screens use.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCSeeAllBrokersListBottomSheet_MembersInjector implements MembersInjector<PDCSeeAllBrokersListBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCSeeAllBrokersListBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCSeeAllBrokersListBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PDCSeeAllBrokersListBottomSheet_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCSeeAllBrokersListBottomSheet instance) {
    // get() runs on each call, so the sheet receives whatever the provider yields at injection
    // time, not a value cached here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCSeeAllBrokersListBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(PDCSeeAllBrokersListBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment with no null check; the field must be accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
