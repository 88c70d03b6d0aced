/*
 * Gives a PDCShowAllBrokersListFragment its view-model factory from a Dagger provider stored when
 * this class is built. injectMembers fetches one value per call and writes it through the static
 * setter. The field it fills is named viewModelFactory, without the m prefix used in some
 * neighbouring screens.
 */
package com.zenrivio.pdc.ui.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PDCShowAllBrokersListFragment_MembersInjector implements MembersInjector<PDCShowAllBrokersListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PDCShowAllBrokersListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PDCShowAllBrokersListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PDCShowAllBrokersListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PDCShowAllBrokersListFragment instance) {
    // The provider is queried on each call rather than once, so repeat injections may write a
    // different instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.pdc.ui.fragment.PDCShowAllBrokersListFragment.viewModelFactory")
  public static void injectViewModelFactory(PDCShowAllBrokersListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct write of the fragment's field; it must be accessible from this package for this to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
